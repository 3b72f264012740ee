/*
 * Converts timestamp strings from the server into display text. Four methods parse the
 * "yyyy-MM-dd'T'HH:mm:ss" form and reformat it as a full date and time, a date, a time or a month
 * and year, returning "" when the input is null or fails to parse. parseDate reads "yyyy-MM-dd
 * HH:mm:ss" instead and describes how far the time lies from now. Every call builds its own
 * SimpleDateFormat, so no formatter is shared between threads.
 */
package com.zalleRex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ConvertData {

    public static String changeDateFormat(String date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // Gives the full weekday, day, short month, year and 12-hour time with an AM/PM marker.
        SimpleDateFormat output = new SimpleDateFormat("EEEE,dd MMM yyyy hh:mm aaa");

        Date d = null;

        try {
            d = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return d == null ? "" : output.format(d);

    }

    public static String getDate(String date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat output = new SimpleDateFormat("dd MMM yyyy");

        Date d = null;

        try {
            d = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return d == null ? "" : output.format(d);

    }
    public static String getTime(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // Gives only the 12-hour time with seconds and an AM/PM marker, dropping the date.
        SimpleDateFormat output = new SimpleDateFormat("hh:mm:ss a");

        Date d = null;

        try {
            d = simpleDateFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return d == null ? "" : output.format(d);

    }


    public static String changeDateFormatWallet(String date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // Uses the same input and output patterns as changeDateFormat, so both return identical
        // text for the same input.
        SimpleDateFormat output = new SimpleDateFormat("EEEE,dd MMM yyyy hh:mm aaa");

        Date d = null;

        try {
            d = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return d == null ? "" : output.format(d);

    }


    public static String parseDate(String dateFromApi) {
        // Unlike the other methods, a null argument throws NullPointerException here; only the
        // empty string returns "".
        if (dateFromApi.equalsIgnoreCase("")) {
            return "";
        }
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting now and parsing it back drops milliseconds, so both times are compared at
        // whole-second precision.
        String stringDate = input.format(new Date());
        Calendar calender = Calendar.getInstance();
        Date date = null;
        try {
            date = input.parse(dateFromApi);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return "";
        }
        calender.setTimeInMillis(date.getTime());
        String dateFromNetwork = input.format(calender.getTime());

        Date d1 = null;
        Date d2 = null;

        try {
            d1 = input.parse(stringDate);
            d2 = input.parse(dateFromNetwork);

            //in milliseconds
            long diff = Math.abs(d1.getTime() - d2.getTime());

            long diffSeconds = diff / 1000 % 60;
            long diffMinutes = diff / (60 * 1000) % 60;
            long diffHours = diff / (60 * 60 * 1000) % 24;
            long diffDays = diff / (24 * 60 * 60 * 1000);
            String postFix = "ago";

            // Within a day the largest non-zero unit is reported, so 90 minutes gives "1 hour
            // ago"; under one minute, no branch here returns and the method ends with "now".
            if(diffDays==0){
                if(diffHours!=0)
                    return String.valueOf(diffHours)+" hour "+postFix;
                else if(diffMinutes!=0)
                    return String.valueOf(diffMinutes)+" minute "+postFix;
                else {
                    if (diffSeconds < 0) {
                        return "0 s";
                    } else if (diffDays > 0 && diffSeconds < 59) {
                        return "now";
                    }
                }
            }else if(diffDays <=29) {
                return String.valueOf(diffDays) + " day " + postFix;
            } else if(diffDays > 29 && diffDays <= 58 )
            {
                return "1 Month "+ postFix;
            }
            else if(diffDays > 58 && diffDays <= 87 )
            {
                return "2 Month "+ postFix;
            }
            else if(diffDays > 87 && diffDays <= 116 )
            {
                return "3 Month "+ postFix;
            }
            else if(diffDays > 116 && diffDays <= 145 )
            {
                return "4 Month "+ postFix;
            }
            else if(diffDays > 145 && diffDays <= 174 )
            {
                return "5 Month "+ postFix;
            }
            else if(diffDays > 174 && diffDays <= 203 )
            {
                return "6 Month "+ postFix;
            }
            else if(diffDays > 203 && diffDays <= 232 )
            {
                return "7 Month "+ postFix;
            }
            else if(diffDays > 232 && diffDays <= 261 )
            {
                return "8 Month "+ postFix;
            }
            else if(diffDays > 261 && diffDays <= 290 )
            {
                return "9 Month "+ postFix;
            }
            else if(diffDays > 290 && diffDays <= 319 )
            {
                return "10 Month "+ postFix;
            }
            else if(diffDays > 319 && diffDays <= 348 )
            {
                return "11 Month "+ postFix;
            }else if(diffDays > 348 && diffDays <= 360 )
            {
                return "12 Month "+ postFix;
            }
            else if(diffDays > 360 && diffDays <= 720 )
            {
                return "1 year "+ postFix;
            }
            else if(diffDays > 720 )
            {
                SimpleDateFormat input1 = new SimpleDateFormat("MMMM d, yyyy");
                Calendar calender1 = Calendar.getInstance();
                calender1.setTimeInMillis(date.getTime());
                String dateNew = input1.format(calender1.getTime());
                return ""+dateNew;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "now";
    }


    public static String getYearandMonth(String date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // Produces an abbreviated month name followed by a two-digit year.
        SimpleDateFormat output = new SimpleDateFormat("MMM yy");

        Date d = null;

        try {
            d = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return d == null ? "" : output.format(d);

    }
}
