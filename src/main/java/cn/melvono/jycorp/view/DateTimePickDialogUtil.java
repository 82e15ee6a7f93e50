package cn.melvono.jycorp.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.melvono.jycorp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期时间选择对话框：以 initDateTime（格式 "yyyy年MM月dd日 HH:mm"）为初值，
 * 对话框标题随选择变化，点"设置"后把所选日期时间按 "yyyy-MM-dd HH:mm" 写入传入的TextView
 * （读它的界面按 "yyyy-MM-dd" 解析）。
 */
public class DateTimePickDialogUtil implements DatePicker.OnDateChangedListener,
		TimePicker.OnTimeChangedListener {

	/** 初值的日期时间格式 */
	private static final String FORMAT = "yyyy年MM月dd日 HH:mm";
	/** 写回的日期时间格式 */
	private static final String WRITTEN = "yyyy-MM-dd HH:mm";

	private Activity activity;
	private String initDateTime;
	private DatePicker datePicker;
	private TimePicker timePicker;
	private AlertDialog ad;
	private String dateTime;

	/**
	 * @param activity 当前界面
	 * @param initDateTime 初始日期时间，如"2016年8月23日 17:44"；为空或格式不符时取当前时间
	 */
	public DateTimePickDialogUtil(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
	}

	/**
	 * 按初始日期时间设置两个选择器
	 */
	private void init(DatePicker datePicker, TimePicker timePicker) {
		Calendar calendar = Calendar.getInstance();
		if (initDateTime != null && !"".equals(initDateTime)) {
			try {
				// If parsing fails, the calendar keeps the current time.
				calendar.setTime(new SimpleDateFormat(FORMAT).parse(initDateTime));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), this);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
	}

	/**
	 * 弹出日期时间选择框
	 * @param inputDate 接收所选日期时间的控件
	 * @return 对话框
	 */
	public AlertDialog dateTimePicKDialog(final TextView inputDate) {
		View dateTimeLayout = activity.getLayoutInflater().inflate(
				R.layout.datetime_pick_dialog_layout, null);
		datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datetime_pick_date);
		timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.datetime_pick_time);
		init(datePicker, timePicker);
		// Registered only after init, because setting the hour and minute would otherwise call
		// onTimeChanged while ad is still null.
		timePicker.setOnTimeChangedListener(this);

		ad = new AlertDialog.Builder(activity)
				.setTitle(initDateTime)
				.setView(dateTimeLayout)
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						inputDate.setText(dateTime);
					}
				})
				.setNegativeButton("取消", null).show();

		// Fills dateTime and replaces the title with the written format before any change, so
		// "2016年08月23日 17:44" becomes "2016-08-23 17:44". Without it, pressing 设置 with nothing
		// changed would write null.
		onDateChanged(null, 0, 0, 0);
		return ad;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		onDateChanged(null, 0, 0, 0);
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// 以两个选择器的当前值为准
		Calendar calendar = Calendar.getInstance();
		// The arguments are ignored and both pickers are read, so date and time changes share one
		// path. Seconds come from the current time but are not in the output.
		calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
				timePicker.getCurrentHour(), timePicker.getCurrentMinute());
		dateTime = new SimpleDateFormat(WRITTEN).format(calendar.getTime());
		ad.setTitle(dateTime);
	}
}
