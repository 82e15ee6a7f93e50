/*
 * Stand-in for the helper date.DateAndTimeUtils, which no registry serves; written for this project from
 * its callers: GzdcWclYhActivity, GzdcHistoryActivity, GzdcHistoryPerListActivity (date-range fields
 * whose text goes to the server as cBeginDate/cEndDate) and CorpInfoChangeAdapter (a date field of the
 * company record) call showDateSelector(activity, textView).
 *
 * Opens a date picker dialog starting at the date the TextView holds (else today); the date chosen is
 * written into the TextView as yyyy-MM-dd, the form the callers pass on.
 */
package date;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateAndTimeUtils {

    private static final String FORMAT = "yyyy-MM-dd";

    private DateAndTimeUtils() {
    }

    public static void showDateSelector(Activity activity, final TextView textView) {
        Calendar start = Calendar.getInstance();
        try {
            start.setTime(new SimpleDateFormat(FORMAT, Locale.US).parse(textView.getText().toString().trim()));
        } catch (ParseException e) {
            // no date in the field yet: today
        }
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(year, month, dayOfMonth);
                textView.setText(new SimpleDateFormat(FORMAT, Locale.US).format(chosen.getTime()));
            }
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)).show();
    }
}
