/*
 * Converts between the date-time strings the app sends, receives and shows, and reports a few
 * clock facts, all through one object. Nearly every method builds a fresh SimpleDateFormat per
 * call, pins it to the shared India Standard Time zone, then parses or formats. On failure,
 * depending on the method, the result is an empty string, a dash, null, the input itself, or an
 * exception passed to the caller. One formatter is shared across calls and guarded by a lock,
 * because SimpleDateFormat keeps mutable state while parsing. Other helpers compute relative ages
 * and tomorrow checks, and read the system auto-time settings.
 */
package com.melvitix.tncscedpc.apputils

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {

    private const val IST_ZONE_ID = "Asia/Kolkata"

    /**
     * Every formatter given this zone reads and writes wall-clock time at UTC+5:30, whatever the
     * device zone is.
     */
    private val istTimeZone: TimeZone = TimeZone.getTimeZone(IST_ZONE_ID)
    /**
     * Renders the instant as IST wall time. The trailing Z is quoted literal text, so 14:05:09.123
     * IST prints as 2025-08-27T14:05:09.123Z with no shift to UTC.
     */
    fun getDateStringFormat1(date: Date?): String {
        val sdf =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        sdf.timeZone = istTimeZone
        return sdf.format(date)
    }

    /**
     * No time zone is set here, so the digits follow the device zone, unlike formatyyyyMMddhhmmss,
     * which pins IST; 27 Aug 2025 14:05:09 yields 20250827140509.
     */
    fun formatyyyyMMddHHmmss(): String {
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        val currentDateTime = Date()
        return sdf.format(currentDateTime)
    }
    /**
     * Today's IST date with no separators, such as 27082025.
     */
    fun getCurrentDateStringFormat(): String {
        val sdf =
            SimpleDateFormat("ddMMyyyy", Locale.getDefault())
        sdf.timeZone = istTimeZone
        return sdf.format(Date())
    }

    /**
     * Parsing starts at the beginning of the string and ignores trailing text, such as a Z after
     * the fraction. A string without the dot and fraction fails with ParseException, which is
     * logged and turned into null.
     */
    fun getDateFormat(date: String?): Date? {
        val dateFormat: SimpleDateFormat
        dateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSS", Locale.getDefault())
        dateFormat.timeZone = istTimeZone
        try {
            return dateFormat.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null
    }

    fun getCurrentDateString(): String {
        val sdf =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        sdf.timeZone = istTimeZone
        return sdf.format(Date())
    }

    fun getTimeAgo(pastDate: Date): String {
        // The zone given to Calendar does not change the millisecond value, so the difference
        // below does not depend on any zone.
        val now = Calendar.getInstance(istTimeZone).time
        val diffInMillis = now.time - pastDate.time
        // Integer division rounds each unit down: 7,300 s gives 7300/3600 = 2 and prints 2 hrs
        // ago, while 3,700 s prints 1 hr ago. A pastDate later than now gives a negative count,
        // which is below 60 and falls into the seconds branch.
        val seconds = diffInMillis / 1000
        return when {
            seconds < 60 -> "$seconds sec ago"
            seconds < 3600 -> "${seconds / 60} min ago"
            seconds < 86400 -> "${seconds / 3600} hr${if (seconds / 3600 > 1) "s" else ""} ago"
            else -> "${seconds / 86400} day${if (seconds / 86400 > 1) "s" else ""} ago"
        }
    }

    /**
     * Both parts come from the same Calendar snapshot, so the date and the time cannot straddle
     * midnight; the result, such as 2025-08-27T14:05:09, has no fraction or zone suffix.
     */
    fun getDateTimeFormat(): String {
        val now = Calendar.getInstance(istTimeZone)
        val sdf =
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        sdf.timeZone = istTimeZone
        val date = sdf.format(now.time)
        val sdf1 =
            SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        sdf1.timeZone = istTimeZone
        val time = sdf1.format(now.time)
        return "${date}T$time"
    }

    /**
     * Goes through getDateFormat, so the input needs a fractional part. In an English locale,
     * 2025-08-27T14:05:09.123 becomes 27-08-2025 02:05:09 PM; a string that getDateFormat cannot
     * parse gives an empty string.
     */
    fun getDateStringFormat2(
        bookingTs: String?
    ): String {
        val date = getDateFormat(bookingTs) ?: return ""
        val sdf = SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.getDefault())
        sdf.timeZone = istTimeZone
        return sdf.format(date)
    }

    /**
     * Keeps only the day: 2025-08-27T14:05:09.123 becomes 27/08/2025. Only ParseException is
     * caught here.
     */
    fun getDateWithoutTime(dateString: String?): String {
        val dateFormat =
            SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSSS",
                Locale.getDefault()
            )
        dateFormat.timeZone = istTimeZone

        val dateFormatExpected =
            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        dateFormatExpected.timeZone = istTimeZone
        try {
            val date: Date? = dateFormat.parse(dateString)
            return dateFormatExpected.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Locale.ENGLISH fixes the month abbreviation, so the result reads like 27-Aug-2025 in any
     * device language.
     */
    fun getDateWithoutTime(): String {
        val dateFormat =
            SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
        dateFormat.timeZone = istTimeZone
        return dateFormat.format(Date())
    }

    /**
     * Same conversion as getDateWithoutTime(String), but the extra catch of Exception also turns a
     * null input into an empty string.
     */
    fun getDateWithoutTimeFormat2(dateString: String?): String {
        val dateFormat =
            SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSSS",
                Locale.getDefault()
            )
        dateFormat.timeZone = istTimeZone
        val dateFormatExpected =
            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        dateFormatExpected.timeZone = istTimeZone
        try {
            val date: Date? = dateFormat.parse(dateString)
            return dateFormatExpected.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * The input pattern stops at seconds and parsing ignores trailing text, so
     * 2025-08-27T14:05:09.123Z is accepted and yields 02:05 PM in an English locale.
     */
    fun get12TimeWithoutDate(dateString: String?): String {
        val dateFormat =
            SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss",
                Locale.getDefault()
            )
        dateFormat.timeZone = istTimeZone
        val dateFormatExpected =
            SimpleDateFormat("hh:mm a", Locale.getDefault())
        dateFormatExpected.timeZone = istTimeZone
        try {
            val date: Date? = dateFormat.parse(dateString)
            return dateFormatExpected.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * The result keeps the full date as well as the time of day; it is null when parsing fails or
     * the input is null.
     */
    fun get12TimeWithoutDateObj(dateString: String?): Date? {
        val dateFormat =
            SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss",
                Locale.getDefault()
            )
        dateFormat.timeZone = istTimeZone
        try {
            val date: Date? = dateFormat.parse(dateString)
            return date
        } catch (e: ParseException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 2025-08-27T14:05:00 becomes 27/08/2025, 2:05PM; the single h gives an unpadded 12-hour hour.
     */
    fun getDateHourMinuteFormat2(dateString: String?): String {
        val dateFormat =
            SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss",
                Locale.getDefault()
            )
        dateFormat.timeZone = istTimeZone
        val dateFormatExpected =
            SimpleDateFormat("dd/MM/yyyy, h:mma", Locale.getDefault())
        dateFormatExpected.timeZone = istTimeZone
        try {
            val date: Date? = dateFormat.parse(dateString)
            return dateFormatExpected.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * The input is month-first, so 08/27/2025 14:05:00 becomes 27/08/2025, 2:05PM.
     */
    fun getDateHourMinuteFormat1(dateString: String?): String {
        val dateFormat =
            SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.getDefault())
        dateFormat.timeZone = istTimeZone
        val dateFormatExpected =
            SimpleDateFormat("dd/MM/yyyy, h:mma", Locale.getDefault())
        dateFormatExpected.timeZone = istTimeZone
        try {
            val date: Date? = dateFormat.parse(dateString)
            return dateFormatExpected.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Reads the text form produced by Date.toString, such as Wed Aug 27 14:05:09 GMT 2025, where
     * the zone name in the text sets the parse zone. The output formatter has no zone set, so it
     * uses the device zone. Any failure, including a null reaching the !!, is logged and gives
     * null.
     */
    fun formatDateLegacy(input: String): String? {
        return try {
            val inputFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH)
            val date: Date? = inputFormat.parse(input)

            val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            outputFormat.format(date!!)

        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns only the IST date, for example 2025-08-27, with no time part.
     */
    fun currentDateTime(): String {
        val sdf =
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        sdf.timeZone = istTimeZone
        return sdf.format(Date())
    }

    /**
     * Uses 24-hour HH and IST, so 2:05:09 PM IST prints 20250827140509.
     */
    fun formatyyyyMMddhhmmss(): String {
        val sdf =
            SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        sdf.timeZone = istTimeZone
        return sdf.format(Date())
    }

    /**
     * Converts date in "dd/MM/yyyy" format -> "yyyy-MM-dd'T'HH:mm:ss"
     * Example: 27/08/2025 -> 2025-08-27T00:00:00
     */
    @Throws(ParseException::class)
    fun toIsoDateTime(dateStr: String?): String? {
        // Null or empty input returns null before any parsing; a malformed non-empty string throws
        // ParseException to the caller.
        if (dateStr.isNullOrEmpty()) return null

        // Neither formatter sets a zone, so both use the device default and the parsed midnight is
        // written back with no shift between them.
        val inputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

        val date: Date = inputFormat.parse(dateStr) ?: return null
        return outputFormat.format(date)
    }

    /**
     * Parses and re-emits the same pattern, which normalises the text: lenient parsing turns
     * 7-8-2025 into 07-08-2025 and rolls 32-01-2025 over to 01-02-2025. On any failure the input
     * comes back unchanged.
     */
    fun formatFromddMMyyyy(dateString: String): String {
        return try {
            val inputFormat = SimpleDateFormat(
                "dd-MM-yyyy",
                Locale.getDefault()
            )
            inputFormat.timeZone = istTimeZone
            val outputFormat = SimpleDateFormat("dd-MM-yyyy", java.util.Locale.getDefault())
            outputFormat.timeZone = istTimeZone
            val date: Date? = inputFormat.parse(dateString)
            date?.let { outputFormat.format(it) } ?: dateString
        } catch (e: Exception) {
            println("Error parsing date: ${e.message}")
            dateString
        }
    }

    /**
     * 27-08-2025 becomes 2025-08-27. On failure the original string is returned, so callers may
     * still receive it in day-first form.
     */
    fun formatFromddMMyyyyTOyyyyMMdd(dateString: String): String {
        return try {
            val inputFormat = SimpleDateFormat(
                "dd-MM-yyyy",
                Locale.getDefault()
            )
            inputFormat.timeZone = istTimeZone
            val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            outputFormat.timeZone = istTimeZone
            val date = inputFormat.parse(dateString)
            outputFormat.format(date)
        } catch (e: Exception) {
            println("Error parsing date: ${e.message}")
            dateString
        }
    }

    /**
     * Reverse of the method above: 2025-08-27 becomes 27-08-2025, and the input is returned
     * unchanged on failure.
     */
    fun formatFromyyyyMMddToddMMyyyy(dateString: String): String {
        return try {
            val inputFormat = SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.getDefault()
            )
            inputFormat.timeZone = istTimeZone
            val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            outputFormat.timeZone = istTimeZone
            val date = inputFormat.parse(dateString)
            outputFormat.format(date)
        } catch (e: Exception) {
            println("Error parsing date: ${e.message}")
            dateString
        }
    }

    /**
     * There is no try block, so a malformed date passes ParseException to the caller. Both
     * formatters share IST, so 27-08-2025 becomes 2025-08-27T00:00:00.000Z: midnight in IST
     * digits, followed by a literal Z.
     */
    fun formatDateToIsoUTC(inputDate: String): String {
        val inputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        inputFormat.timeZone = istTimeZone

        val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        outputFormat.timeZone = istTimeZone
        val date: Date? = inputFormat.parse(inputDate)
        return date?.let { outputFormat.format(it) } ?: ""
    }

    /**
     * The input pattern has no Z, but parsing ignores trailing text, so 2025-08-27T14:05:09.123Z
     * becomes 27-08-2025 02:05:09 PM.
     */
    fun formatyyyyMMddTHHmmssSSSZToddMMyyyyhhmmssA(inputDate: String): String {
        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)
            inputFormat.timeZone = istTimeZone
            val outputFormat = SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.US)
            outputFormat.timeZone = istTimeZone
            val date: Date? = inputFormat.parse(inputDate)
            date?.let { outputFormat.format(it) } ?: ""
        } catch (e: Exception) {
            inputDate // Return original if parsing fails
        }
    }

    /**
     * The dash stands in for null, empty and unparsable input alike; the early return inside try
     * exits the whole function.
     */
    fun formatDateDDMMyyyyhhmma(dateStr: String?): String {
        return try {
            if (dateStr.isNullOrEmpty()) return "-"
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
            inputFormat.timeZone = istTimeZone
            val outputFormat = SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault())
            outputFormat.timeZone = istTimeZone
            val date = inputFormat.parse(dateStr)
            date?.let { outputFormat.format(it) } ?: "-"
        } catch (e: Exception) {
            "-"
        }
    }

    fun getCurrentDateddMMyyyy(): String {
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        sdf.timeZone = istTimeZone
        return sdf.format(Date())
    }

    /**
     * Keeps only the day: 2025-08-27T14:05:09.123Z becomes 27-08-2025. Input without the literal Z
     * fails to parse and is returned unchanged.
     */
    fun formatyyyyMMddTHHmmssSSSZToddMMyyyy(inputDate: String): String {
        return try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            inputFormat.timeZone = istTimeZone
            val date = inputFormat.parse(inputDate)
            if (date != null) {
                val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)
                outputFormat.timeZone = istTimeZone
                outputFormat.format(date)
            } else {
                inputDate
            }
        } catch (e: Exception) {
            inputDate
        }
    }
    /**
     * Only the date fields come from the clock, because the time 23:59:59.000Z is quoted text.
     * Every call during one IST day therefore returns the same string, such as
     * 2025-08-27T23:59:59.000Z.
     */
    fun getCurrentDateISOAsEODString(): String {
        val sdf =
            SimpleDateFormat("yyyy-MM-dd'T'23:59:59.000'Z'", Locale.getDefault())
        sdf.timeZone = istTimeZone
        return sdf.format(Date())
    }

    /**
     * Cutting at the first dot drops a fraction of any length, so 2025-08-27T14:05:09.1234567 is
     * parsed as 2025-08-27T14:05:09 and yields 27-08-2025. Without a dot the whole string is used,
     * and parse errors pass to the caller.
     */
    fun formatDateTimeWithNanuSecToddMMyyyy(inputDate: String): String {
        val myDate: String = inputDate.substringBefore(".")
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        inputFormat.timeZone = istTimeZone
        val neededFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        neededFormat.timeZone = istTimeZone
        val date = inputFormat.parse(myDate)
        return neededFormat.format(date!!)
    }

    /**
     * Decides purely on the current IST hour. The range 6..18 is inclusive, so 18:59 counts as day
     * and 19:00 does not.
     */
    fun isDayTime(sunrise: String? = null, sunset: String? = null): Boolean {
        return try {
            val calendar = Calendar.getInstance(istTimeZone)
            val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
            currentHour in 6..18  // Heuristic: 6 AM until 7 PM
        } catch (e: Exception) {
            true  // Default to day
        }
    }

    /**
     * The only formatter reused across calls. SimpleDateFormat keeps mutable state during parsing,
     * so its use below runs inside a synchronized block on this instance.
     */
    private val serverDateFormat: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply {
            timeZone = istTimeZone
        }

    /**
     * Null, empty and unparsable input all give null, so callers cannot tell these cases apart.
     */
    fun parseFromyyyyMMdd(dateStr: String?): Date? {
        return try {
            if (dateStr.isNullOrEmpty()) null
            else synchronized(serverDateFormat) { serverDateFormat.parse(dateStr) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Adding one day to a clone lets Calendar roll the month and year, so comparing both YEAR and
     * DAY_OF_YEAR works across boundaries: on 31 Dec 2025, tomorrow is day 1 of 2026. Time of day
     * is ignored, and both calendars use IST.
     */
    fun isTomorrow(date: Date?): Boolean {
        if (date == null) return false
        val now = Calendar.getInstance(istTimeZone)
        val tomorrow = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 1) }
        val target = Calendar.getInstance(istTimeZone).apply { time = date }

        return tomorrow.get(Calendar.YEAR) == target.get(Calendar.YEAR) &&
                tomorrow.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Returns current time in IST as a formatted date-time string.
     * Independent of the device's system timezone.
     *
     * @param pattern The date-time pattern to use (default: "dd-MM-yyyy HH:mm:ss")
     * @return Current date and time in IST as formatted string
     */
    fun getCurrentTimeFormatted(pattern: String = "dd-MM-yyyy HH:mm:ss"): String {
        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
        sdf.timeZone = istTimeZone
        return sdf.format(Date())
    }
    fun isAutomaticTimeEnabled(context: Context): Boolean {
        return try {
            // AUTO_TIME reads 1 when the device takes its time from the network. The default 0 and
            // the catch both report false when the value cannot be read.
            Settings.Global.getInt(context.contentResolver, Settings.Global.AUTO_TIME, 0) == 1
        } catch (e: Exception) {
            false  // default to false if not found
        }
    }

    fun isAutomaticTimeZoneEnabled(context: Context): Boolean {
        return try {
            // Same lookup for AUTO_TIME_ZONE, with the same false fallback.
            Settings.Global.getInt(context.contentResolver, Settings.Global.AUTO_TIME_ZONE, 0) == 1
        } catch (e: Exception) {
            false  // default to false if not found
        }
    }

    /**
     * On API 26 and above, strings with an explicit offset take the java.time path and are
     * converted into IST: 2025-08-27T08:35:09Z becomes 27-08-2025 02:05 PM. Strings without an
     * offset make OffsetDateTime.parse throw, and control continues to the pattern loop.
     */
    fun formatToReadableDate(dateStr: String?): String {
        if (dateStr.isNullOrEmpty()) return "-"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val instant = OffsetDateTime.parse(dateStr)
                val formatter = DateTimeFormatter.ofPattern(
                    "dd-MM-yyyy hh:mm a", Locale.getDefault()
                ).withZone(ZoneId.of("Asia/Kolkata"))
                return formatter.format(instant)
            } catch (e: Exception) {
                // fallthrough to legacy parsing
            }
        }

        // Try various patterns for older APIs or malformed dates
        val patterns = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd"
        )
        // Patterns run from most to least specific. Because parsing ignores trailing text,
        // yyyy-MM-dd would match every form here, so it must stay last or the time would be lost.
        // In this loop a trailing Z is matched only as text, and the digits are taken as IST. If
        // no pattern matches, the dash is returned.
        for (pattern in patterns) {
            try {
                val sdf = SimpleDateFormat(pattern, Locale.getDefault())
                sdf.timeZone = istTimeZone
                val date = sdf.parse(dateStr)
                if (date != null) {
                    val out = SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault())
                    out.timeZone = istTimeZone
                    return out.format(date)
                }
            } catch (_: Exception) { }
        }
        return "-"
    }
}
