package com.o3.o3wallet

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start (not a test: surefire runs *Test classes only). Starts the app as Android would, then reads one
 * action a line from standard input:
 *   tap ID [N] | swipe ID [N] | press TEXT | scan TEXT | file PATH | type ID TEXT | enter ID | js NAME.METHOD ARG | finger [wrong] | push KEY=VALUE ... | notification [N] | back | restart | wait MILLIS | print | shot FILE.png | quit
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class Start {
    @Test
    fun run() {
        System.getProperty("o3.data")?.let { StandIns.start(it) } // the stand-in servers on a data file
        val host = AppHost()
        host.launch()
        println(host.screen())
        val input = System.`in`.bufferedReader()
        while (true) {
            print("> ")
            System.out.flush()
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            val words = line.split(Regex("\\s+"), limit = 3)
            val arg = words.getOrNull(1)
            val done = when (words[0]) {
                "tap" -> arg != null && host.tap(arg, words.getOrNull(2)?.toIntOrNull() ?: 1)
                "swipe" -> arg != null && host.swipe(arg, words.getOrNull(2)?.toIntOrNull() ?: 1)
                "press" -> arg != null && host.tapText(line.substringAfter(' ').trim())
                "scan" -> arg != null && host.scan(line.substringAfter(' ').trim())
                "file" -> arg != null && host.file(line.substringAfter(' ').trim())
                "type" -> arg != null && host.type(arg, words.getOrElse(2) { "" })
                "enter" -> arg != null && host.enter(arg)
                "js" -> arg != null && '.' in arg && host.js(arg.substringBefore('.'), arg.substringAfter('.'), words.getOrElse(2) { "" })
                "finger" -> host.finger(arg != "wrong")
                "push" -> arg != null && run { host.push(line.substringAfter(' ').split(Regex(" (?=[\\w.]+=)")).associate { it.substringBefore('=') to it.substringAfter('=') }); true }
                "notification" -> host.tapNotification(arg?.toIntOrNull() ?: 1)
                "back" -> { host.back(); true }
                "restart" -> { host.restart(); true }
                "wait" -> { host.pump(arg?.toLongOrNull() ?: 1000); true }
                "print" -> { print(host.screen()); true }
                "shot" -> arg != null && runCatching { host.screenshot(File(arg)) }.onFailure { println(it) }.isSuccess
                "quit" -> break
                else -> false
            }
            println(if (done) "ok" else "? $line")
        }
    }
}
