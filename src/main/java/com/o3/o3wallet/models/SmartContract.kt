/*
 * Builds a hex-encoded NEO script that calls a contract method. serielize pushes the args from
 * last to first, pushes their count, packs them with PACK, pushes the method name and ends with
 * APPCALL or TAILCALL plus the byte-reversed script hash. Every push helper appends to the private
 * result string, which serielize clears first, so the helpers only make sense during a serielize
 * call. The companion factories fill scriptHash, method and args for NEP-5 transfers, NFT
 * transfers and dapp calls.
 */
package com.o3.o3wallet.models

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.o3.o3wallet.neo.hex.Hex
import com.o3.o3wallet.neo.neo2wallet.Neo2wallet
import com.o3.o3wallet.utils.CommonUtils
import java.math.BigDecimal
import java.math.BigInteger

class SmartContract{

    var scriptHash = ""
    var method = ""
    var args = arrayListOf<Any>()

    private var result = ""

    /**
     * Appends the opcode and then pushes arg as length-prefixed data through addString, unlike the
     * Int overload.
     */
    private fun add(op: Long, arg: String = ""){
        result += Hex.int2HexInt(op)
        if(arg.isNotEmpty()){
            addString(arg)
        }
    }

    /**
     * Appends arg verbatim with no length prefix; APPCALL and TAILCALL use this for their script
     * hash operand.
     */
    private fun add(op: Int, arg: String = ""){
        result += Hex.int2HexInt(op.toLong())
        if(arg.isNotEmpty()){
            result += arg
        }
    }

    /**
     * Pushes elements in reverse, then the count, then PACK, so [a, b] becomes push b, push a,
     * PUSH2, PACK; nested lists recurse.
     */
    private fun addArray(args: ArrayList<*>){
        for(i in (args.size - 1) downTo 0){
            var arg = args[i]
            when(arg){
                is Int -> addBigDecimal(BigDecimal(arg))
                is Long -> addBigDecimal(BigDecimal(arg))
                is Float -> addFloat(arg)
                is Double -> addDouble(arg)
                is BigDecimal -> addBigDecimal(arg)
                is String -> addString(arg)
                is ArrayList<*> -> addArray(arg as ArrayList<Any>)
                is Boolean -> if(arg as Boolean) add(0x51) else add(0x00)
            }
        }

        addBigDecimal(BigDecimal(args.size))
        // PACK
        add(0xC1)
    }

    private fun addBigDecimal(arg: BigDecimal){
        // == here is BigDecimal.equals, which also compares scale, so -1.0 or 0.00 miss these
        // shortcuts and take the general byte-push branch.
        if(arg == BigDecimal(-1)){
            // PUSHM1
            add(0x4F)
        }else if(arg == BigDecimal.ZERO){
            // PUSH0
            add(0x00)
        }else if(arg > BigDecimal.ZERO && arg < BigDecimal(16)){
            // Maps 1..15 to PUSH1..PUSH15, e.g. 5 gives 85 (0x55); a fraction such as 2.5 makes
            // longValueExact throw ArithmeticException.
            add(80 + arg.longValueExact())
        }else{
            // Forms like 1.5E+8 become "150000000"; a value that keeps a fraction, such as 100.5,
            // makes BigInteger throw NumberFormatException.
            val bigint = BigInteger(arg.stripTrailingZeros().toPlainString())
            var paddedBytes = bigint.toByteArray()
            // toByteArray is big-endian two's complement, so it is reversed to little-endian: 300
            // gives 012c, then 2c01.
            paddedBytes.reverse()
            val byteCount = paddedBytes.size
            val bytes = BigInteger(byteCount.toString())
            var writtenBytes = bytes.toByteArray()
            // The length is also written little-endian; for 300 the count 2 gives "02", so the
            // output is "022c01".
            writtenBytes.reverse()

            val pushData = if(byteCount <= 75) "" else if(byteCount <= 255) "4c" else if(byteCount <= 65535) "4d" else "4e"

            result += "$pushData${byteArrayToHex(writtenBytes)}${byteArrayToHex(paddedBytes)}"
        }
    }

    private fun addDouble(arg: Double){
        addString(Hex.toFixedNum(arg, 8))
    }

    private fun addFloat(arg: Float){
        addString(Hex.toFixedNum(arg.toDouble(), 8))
    }

    /**
     * arg is hex, so len is its byte count; below 75 a one-byte length serves as the push opcode,
     * and 75 or more bytes take a PUSHDATA prefix with a 1-, 2- or 4-byte length.
     */
    private fun addString(arg: String){
        val len = arg.length / 2
        if(len < 75){
            result += Hex.fromInt(len.toLong(), 1, false) + arg
        }else if(len < 256){
            // PUSHDATA1
            add(0x4C)
            result += Hex.fromInt(len.toLong(), 1, true) + arg
        }else if(len < 65536){
            // PUSHDATA2
            add(0x4D)
            result += Hex.fromInt(len.toLong(), 2, true) + arg
        }else if(len < 4294967296){
            // PUSHDATA4
            add(0x4E)
            result += Hex.fromInt(len.toLong(), 4, true) + arg
        }
    }

    private fun byteArrayToHex(data: ByteArray): String{
        val sb = StringBuilder(data.size * 2)
        for(b in data){
            // For a Byte argument, %x adds 256 to negative values, so -1 prints as "ff".
            sb.append(String.format("%02x", b))
        }
        return sb.toString()
    }

    fun serielize(useTailCall: Boolean = false): String{
        // Without this reset a second call would append onto the previous script.
        result = ""

        for(i in (args.count() - 1) downTo 0){
            val arg = args[i]
            when(arg){
                is Int -> addBigDecimal(BigDecimal(arg))
                is Long -> addBigDecimal(BigDecimal(arg))
                is Float -> addFloat(arg)
                is Double -> addDouble(arg)
                is BigDecimal -> addBigDecimal(arg)
                is String -> addString(arg)
                is ArrayList<*> -> addArray(arg)
                is Boolean -> if(arg as Boolean) add(0x51) else add(0x00)
                else -> return ""
            }
        }

        // For three args this emits 0x53 through the PUSH1..PUSH15 shortcut.
        addBigDecimal(BigDecimal(args.size))
        // PACK
        add(0xC1)
        // The name is hex-encoded because addString expects hex and halves its length.
        val converted = Hex.fromString(method)
        addString(converted)
        if(useTailCall){
            // TAILCALL
            add(0x69, Hex.reverse(scriptHash))
        }else{
            // APPCALL
            add(0x67, Hex.reverse(scriptHash))
        }

        return result
    }
    companion object {
        /**
         * For example, value "1.5" with 8 decimals scales to 150000000.0, which serializes as the
         * integer 150000000. A non-numeric value makes BigDecimal throw, and null is returned when
         * either address does not give a 40-hex-character (20-byte) script.
         */
        fun forNEP5(hash: String, from: String, to: String, value: String, decimals: Int = 8): SmartContract? {
            val contract = SmartContract()
            contract.scriptHash = hash
            contract.method = "transfer"

            val amountNum = BigDecimal(value)

            var scaledAmount = BigDecimal.TEN.pow(decimals).multiply(amountNum)

            val fromScript = Neo2wallet.addr2Script(from)
            val toScript = Neo2wallet.addr2Script(to)

            if(fromScript.length != 40 || toScript.length != 40){
                return null
            }

            contract.args = arrayListOf(fromScript, toScript, scaledAmount)
            return contract
        }

        fun forNFT(hash: String, from: String, to: String, value: Double, decimals: Int = 0, tokenId: String = ""): SmartContract? {
            val contract = SmartContract()
            contract.scriptHash = hash
            contract.method = "transfer"

            val fromScript = Neo2wallet.addr2Script(from)
            val toScript = Neo2wallet.addr2Script(to)
            if(fromScript.length != 40 || toScript.length != 40){
                return null
            }
            // With 0 decimals only the receiver and the token id are passed. An empty or
            // non-numeric tokenId, including the default, makes toInt throw NumberFormatException.
            if(decimals == 0){
                contract.args = arrayListOf(toScript, tokenId.toInt() as Any)
            }else{
                contract.args = arrayListOf(fromScript, toScript, value, tokenId.toInt() as Any)
            }
            return contract
        }

        /**
         * Maps a dapp arg to a value serielize can push: strings become hex, Hash160 is
         * byte-reversed, addresses become script hashes and arrays recurse. Unknown types pass
         * through as they are, and serielize returns "" if their runtime type is not one it
         * handles.
         */
        fun formatArgs(arg: NeoDappProtocol.Arg): Any {
            when(arg.type){
                "Boolean" -> return arg.value.toString().toBoolean()
                "Integer" -> return BigDecimal(arg.value.toString())
                "String" -> return Hex.fromString(arg.value.toString())
                "Hash160" -> return Hex.reverse(arg.value.toString())
                "Address" -> return Neo2wallet.addr2Script(arg.value.toString())

                "Array" -> {
                    val argList = arrayListOf<Any>()

                    CommonUtils.log("----------")
                    CommonUtils.log(arg.value.toString())
                    // The value is round-tripped through JSON so that a generically parsed
                    // structure becomes a typed Arg list.
                    val parsed = Gson().fromJson<ArrayList<NeoDappProtocol.Arg>>(Gson().toJson(arg.value), object : TypeToken<ArrayList<NeoDappProtocol.Arg>>() {}.type)
                    CommonUtils.log(parsed.toString())

                    parsed.forEach {
                        argList.add(formatArgs(it))
                    }

                    return argList
                }
                else -> return arg.value
            }
        }

        /**
         * A null args list leaves args empty, so the script pushes PUSH0 and PACK before the call.
         */
        fun invokeMulti(scriptHash: String, operation: String, args: List<NeoDappProtocol.Arg>?): SmartContract{
            val contract = SmartContract()
            contract.scriptHash = scriptHash
            contract.method = operation

            args?.forEach {
                val formattedArg = formatArgs(it)
                contract.args.add(formattedArg)
            }
            return contract
        }

        fun invoke(method: String, hash: String, args: ArrayList<Any>): SmartContract{
            CommonUtils.log(args.toString())
            val contract = SmartContract()
            contract.scriptHash = hash
            contract.method = method
            // The caller's list object itself is stored, so later changes to it show up in
            // serielize.
            contract.args = args
            return contract
        }
    }
}
