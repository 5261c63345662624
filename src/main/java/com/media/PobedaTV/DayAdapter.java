/*
 * Formats dates for display. Each row shows the weekday name above a short date, both in the
 * locale AppUtils returns for the context.
 */
package com.media.PobedaTV;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

// One row per day (weekday and date), for the days gallery and the date dialog
class DayAdapter extends ArrayAdapter<Date> {

    DayAdapter(Context context, int resource, ArrayList<Date> days) {
        super(context, resource, days);
    }

    public void setDays(ArrayList<Date> days) {
        // Replaces the whole list. With ArrayAdapter's default notify-on-change, the attached view
        // refreshes after the clear and again after the add.
        clear();
        addAll(days);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter inflates the row, so the layout passed as resource must be a single
        // TextView for this cast to hold.
        TextView view = (TextView) super.getView(position, convertView, parent);
        Date date = getItem(position);
        if (date != null) {
            Locale locale = AppUtils.getLocale(getContext());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar numbers weekdays from SUNDAY = 1 to SATURDAY = 7, and that number goes to
            // getWeekdayName.
            view.setText(AppUtils.getWeekdayName(calendar.get(Calendar.DAY_OF_WEEK), locale) + "\n"
                    + DateFormat.getDateInstance(DateFormat.SHORT, locale).format(date));
        }
        return view;
    }
}
