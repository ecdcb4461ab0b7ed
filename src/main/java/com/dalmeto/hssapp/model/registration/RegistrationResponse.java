package com.dalmeto.hssapp.model.registration;

/**
 * Reply to a registration; no screen reads one.
 */
public class RegistrationResponse{
}
