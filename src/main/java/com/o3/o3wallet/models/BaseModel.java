/*
 * Declares an empty class with no fields, methods or state.
 */
package com.o3.o3wallet.models;

public class BaseModel {}
