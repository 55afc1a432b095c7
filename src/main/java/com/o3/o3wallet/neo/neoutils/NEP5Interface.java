/*
 * Declares no methods; NEP5 implements it as a marker type.
 */
package com.o3.o3wallet.neo.neoutils;

public interface NEP5Interface {
}
