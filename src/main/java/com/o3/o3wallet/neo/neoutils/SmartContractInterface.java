/*
 * An empty marker type for contract objects, implemented by SmartContract and by a private proxy.
 */
package com.o3.o3wallet.neo.neoutils;

public interface SmartContractInterface {
}
