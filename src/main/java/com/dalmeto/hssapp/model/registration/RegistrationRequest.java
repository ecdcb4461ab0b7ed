package com.dalmeto.hssapp.model.registration;

/**
 * Request body for a registration; no screen sends one.
 */
public class RegistrationRequest{
}
