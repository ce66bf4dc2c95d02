package com.mimevo.vehicleverfication.Models;

/**
 * Carries the entered number; the test shows this field name as the posted JSON key.
 */
public final class ModelRegisteration {
    String registrationNumber;

    public ModelRegisteration(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }
}
