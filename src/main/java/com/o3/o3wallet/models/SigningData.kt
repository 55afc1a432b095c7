/*
 * Carries public and private key bytes plus an optional nonce; being a plain class, instances
 * compare by identity.
 */
package com.o3.o3wallet.models

class SigningData (
  val publicKey: ByteArray,
  val privateKey: ByteArray,
  val nonce: ByteArray? = null
)
