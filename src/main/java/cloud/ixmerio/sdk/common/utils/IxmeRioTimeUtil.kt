/*
 * Formats durations as clock strings: convertSecondsToTime takes seconds and encodeConvertTime
 * takes milliseconds and adds a three-digit millisecond part. Both pad minutes and seconds to two
 * digits through unitFormat and cap at 99 hours.
 */
package cloud.ixmerio.sdk.common.utils

class IxmeRioTimeUtil {

    companion object {
        private fun unitFormat(value : Int) : String{
            return if(value in 0..9) "0${value}" else "$value"
        }
        /**
         * Under an hour the result is m:ss with unpadded minutes, e.g. 125 gives 2:05; otherwise
         * it is h:mm:ss, e.g. 3725 gives 1:02:05.
         */
        fun convertSecondsToTime(seconds: Long): String {
            if (seconds <= 0L) return "0:00"
            val secondCount = seconds.toInt()
            val minuteCount = secondCount / 60
            if (minuteCount < 60) {
                return "$minuteCount"+":"+unitFormat(secondCount % 60)
            }
            val hourCount = minuteCount / 60
            // Any duration of 100 hours or more is shown as this fixed cap.
            if(hourCount > 99) return "${99}:59:59"
            return "$hourCount:" + "${unitFormat(minuteCount % 60)}:" + unitFormat((seconds - (hourCount * 60 * 60) - ((minuteCount % 60) * 60)).toInt())
        }

        fun encodeConvertTime(time:Long) : String{
            val seconds = time / 1000
            // Zero or negative gives all zeros.
            if(time <= 0L) return "00:00:00.000"
            val secondCount = seconds.toInt()
            val minuteCount = secondCount / 60
            // Under an hour the hour field is a literal 0, e.g. 65123 ms gives 0:01:05.123.
            val result = if(minuteCount < 60){
                "0:" + unitFormat(minuteCount) + ":" + unitFormat(secondCount % 60)
            }else{
                val hourCount = minuteCount / 60
                if(hourCount > 99) return "${99}:59:59.000"

                "${hourCount}:" + "${unitFormat(minuteCount % 60)}:" + unitFormat((seconds - (hourCount * 60 * 60) - ((minuteCount % 60) * 60)).toInt())
            }
            val millis :String = String.format("%03d", time % 1000)
            return "$result.$millis"
        }
    }
}
