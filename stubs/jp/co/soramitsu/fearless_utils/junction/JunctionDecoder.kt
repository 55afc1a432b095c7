// Stand-in for fearless-utils' JunctionDecoder: only the password ("///password") part of a derivation path.
package jp.co.soramitsu.fearless_utils.junction

class JunctionDecoder {
    fun getPassword(derivationPath: String): String? = derivationPath.substringAfter("///", "").ifEmpty { null }
}
