/*
 * Declares one method that returns a multisignature redeem script as bytes.
 */
package com.o3.o3wallet.neo.neoutils;

public interface MultiSigInterface {
	byte[] createMultiSigRedeemScript();
}
