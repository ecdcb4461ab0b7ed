package com.dalmeto.hssapp.model.registration;

/**
 * Reply to a registration; RegistrationActivity reads only its HTTP code.
 */
public class RegistrationResponse{
}
