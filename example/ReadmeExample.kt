import ads.util.MultiHolder
import com.unity3d.ads.core.domain.InitializeBoldSDK
import com.unity3d.services.core.di.ServiceKey
import com.unity3d.services.core.di.startServicesRegistry
import com.unity3d.services.core.properties.ClientProperties
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The README's example, run under Robolectric as the host: it starts the service registry and
 * resolves the SDK initialization, then parses a two-cue WebVTT text. It prints, and asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ReadmeExample {
    @Test
    fun run() {
        // The application context is set before the registry starts, so it is already in place
        // when services are resolved.
        ClientProperties.setApplicationContext(RuntimeEnvironment.getApplication())
        val registry = startServicesRegistry()
        val initialize = registry.resolveService(ServiceKey("", InitializeBoldSDK::class))
        println("InitializeBoldSDK resolves to ${initialize.javaClass.simpleName}")

        // The two cues overlap from 1.000 to 1.500. Only the first is named greeting, the id that
        // the STYLE rule selects.
        val vtt = "WEBVTT\n\nSTYLE\n::cue(#greeting) { color: yellow; font-weight: bold }\n\n" +
            "greeting\n00:00.000 --> 00:01.500\nHello\n\n00:01.000 --> 00:03.000\n<i>World</i>\n"
        val bytes = vtt.toByteArray()
        // Reads the whole array, from offset 0 to bytes.size. The callback prints each span's
        // start and end in microseconds.
        MultiHolder(8).parseWebVtt(0, bytes.size, { cues, start, end ->
            val texts = cues.map { cue -> cue.text + (if (cue.styles.isEmpty()) "" else " (styled)") }
            println("$start-$end us: $texts")
        }, bytes)
    }
}
