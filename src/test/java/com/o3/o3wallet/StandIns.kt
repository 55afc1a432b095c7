package com.o3.o3wallet

import java.io.File

/**
 * Starts the stand-in servers (stubs/servers/standin.js, README "Stand-in servers") on a data file, from the port of
 * the O3_SERVER URL already set (else 8080), waits until every port answers, and points O3_SERVER at them host by
 * host. They stop with stop() or when this process ends.
 */
object StandIns {
    private var node: Process? = null
    private var setting: String? = null

    fun start(dataFile: String) {
        stop()
        val dir = File("stubs/servers")
        if (!File(dir, "node_modules/ganache").isDirectory) {
            check(ProcessBuilder("npm", "ci", "--no-audit", "--no-fund").directory(dir).inheritIO().start().waitFor() == 0) { "npm ci failed in $dir" }
        }
        setting = System.getProperty("O3_SERVER")
        val port = setting?.substringBefore(',')?.substringAfterLast(':')?.trimEnd('/')?.toIntOrNull() ?: 8080
        val process = ProcessBuilder("node", "standin.js", File(dataFile).absolutePath, port.toString())
            .directory(dir).redirectError(ProcessBuilder.Redirect.INHERIT).start()
        node = process
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val ready = process.inputStream.bufferedReader().readLine()
        check(ready != null && ready.startsWith("O3_SERVER=")) { "the stand-in servers did not start" }
        System.setProperty("O3_SERVER", ready.removePrefix("O3_SERVER="))
    }

    fun stop() {
        node?.run { destroy(); waitFor() }
        node = null
        setting?.let { System.setProperty("O3_SERVER", it) }
    }
}
