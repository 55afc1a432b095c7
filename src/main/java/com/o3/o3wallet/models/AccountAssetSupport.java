/*
 * Empty public class with no fields, methods or behavior of its own.
 */
package com.o3.o3wallet.models;

public class AccountAssetSupport {
}
