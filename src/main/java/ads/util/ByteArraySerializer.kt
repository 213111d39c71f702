package ads.util

import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream

/**
 * The byte serializer of the data stores: the file's bytes are the value, empty by default.
 */
class ByteArraySerializer : Serializer<ByteArray> {
    override val defaultValue: ByteArray
        get() = ByteArray(0)

    /**
     * Reads the whole stream. The stored value is exactly the file's bytes.
     */
    override suspend fun readFrom(input: InputStream): ByteArray = input.readBytes()

    override suspend fun writeTo(t: ByteArray, output: OutputStream) = output.write(t)
}
