/*
 * Collects unsigned bytes in a growable buffer, starting after the bytes it was given, and hands
 * out copies cut to the written length.
 */
package unnamed

@OptIn(ExperimentalUnsignedTypes::class)
internal class ByteArrayWriter : PrimitiveArrayBuilder {

   private var data: UByteArray
   override var size: Int

   constructor(bufferWithData: UByteArray) {
      data = bufferWithData
      size = bufferWithData.size
      growTo(10)
   }

   override val backingArray: Any
      get() = copyOfData()

   override fun growTo(requiredCapacity: Int) {
      if (data.size < requiredCapacity) {
         // Growth is the larger of the request and double the capacity, e.g. capacity 10 and
         // request 11 gives 20.
         val newSize = requiredCapacity.coerceAtLeast(data.size * 2)
         data = data.copyOf(newSize)
      }
   }

   fun writeByte(c: UByte) {
      growTo()
      data[size++] = c
   }

   fun copyOfData(): UByteArray = data.copyOf(size)
}
