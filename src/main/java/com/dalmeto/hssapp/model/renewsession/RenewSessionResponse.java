package com.dalmeto.hssapp.model.renewsession;

import com.dalmeto.hssapp.model.login.LoginResponse;

/**
 * Reply to a session renewal: the token, expiry, server time and app version fields of the login
 * reply, under the same keys.
 */
public class RenewSessionResponse extends LoginResponse{
}
