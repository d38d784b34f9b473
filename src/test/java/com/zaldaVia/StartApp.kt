// The README's start command (`mvn -B -o test -Dtest=StartApp`): starts the app in its host,
// Robolectric, as a user's tap on its icon does, lets its own flow run and prints each screen it
// reaches with the texts it shows. Not a job test (its name is outside surefire's test patterns, so
// `mvn test` runs it only when asked for).
package com.zaldaVia

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        AppStart.start()
        println("== server stand-in on 127.0.0.1:${com.zaldaVia.backend.BackendServer.MAIN_PORT}")
        AppStart.run { screen ->
            println("== screen: ${screen.name}")
            screen.texts.forEach { println("   $it") }
            if (screen.lastTexts != screen.texts) {
                println("   -- then:")
                screen.lastTexts.forEach { println("   $it") }
            }
        }
        AppStart.server.requests().forEach { println("== server received: ${it.method} ${it.path}") }
    }
}
