// Stand-in for android-pickers (cn.addapp.pickers, not served): only what this app calls.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/** Year / month / day wheels limited to [rangeStart, rangeEnd]; months and days are reported as two digits ("09"). */
public class DatePicker extends WheelPicker {
    private int startYear = 1900, startMonth = 1, startDay = 1, endYear = 2100, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay;
    private OnYearMonthDayPickListener onDatePickListener;
    private OnWheelListener onWheelListener;
    private NumberPicker yearWheel, monthWheel, dayWheel;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar c = Calendar.getInstance();
        selectedYear = c.get(Calendar.YEAR);
        selectedMonth = c.get(Calendar.MONTH) + 1;
        selectedDay = c.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(selectedYear);
    }

    public String getSelectedMonth() {
        return String.format(Locale.US, "%02d", selectedMonth);
    }

    public String getSelectedDay() {
        return String.format(Locale.US, "%02d", selectedDay);
    }

    @Override
    protected void addWheels(LinearLayout row) {
        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        };
        yearWheel = wheel(row, "年");
        monthWheel = wheel(row, "月");
        dayWheel = wheel(row, "日");
        monthWheel.setFormatter(twoDigits);
        dayWheel.setFormatter(twoDigits);
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                selectedYear = yearWheel.getValue();
                selectedMonth = monthWheel.getValue();
                selectedDay = dayWheel.getValue();
                clampAndShow();
                if (onWheelListener == null) return;
                if (p == yearWheel) onWheelListener.onYearWheeled(selectedYear - startYear, getSelectedYear());
                else if (p == monthWheel) onWheelListener.onMonthWheeled(selectedMonth - monthWheel.getMinValue(), getSelectedMonth());
                else onWheelListener.onDayWheeled(selectedDay - dayWheel.getMinValue(), getSelectedDay());
            }
        };
        yearWheel.setOnValueChangedListener(changed);
        monthWheel.setOnValueChangedListener(changed);
        dayWheel.setOnValueChangedListener(changed);
        clampAndShow();
    }

    /** Keeps the selection inside the range and sets each wheel's bounds for the selected year and month. */
    private void clampAndShow() {
        selectedYear = set(yearWheel, startYear, Math.max(startYear, endYear), selectedYear);
        int minMonth = selectedYear == startYear ? startMonth : 1;
        int maxMonth = selectedYear == endYear ? endMonth : 12;
        selectedMonth = set(monthWheel, minMonth, Math.max(minMonth, maxMonth), selectedMonth);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(selectedYear, selectedMonth - 1, 1);
        int minDay = selectedYear == startYear && selectedMonth == startMonth ? startDay : 1;
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (selectedYear == endYear && selectedMonth == endMonth) maxDay = Math.min(maxDay, endDay);
        selectedDay = set(dayWheel, minDay, Math.max(minDay, maxDay), selectedDay);
    }

    private int set(NumberPicker p, int min, int max, int value) {
        p.setMinValue(Math.min(min, p.getMaxValue()));
        p.setMaxValue(max);
        p.setMinValue(min);
        value = Math.max(min, Math.min(max, value));
        p.setValue(value);
        p.setWrapSelectorWheel(canLoop);
        return value;
    }

    @Override
    protected void onSubmit() {
        selectedYear = yearWheel.getValue();
        selectedMonth = monthWheel.getValue();
        selectedDay = dayWheel.getValue();
        clampAndShow();
        if (onDatePickListener != null) onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
