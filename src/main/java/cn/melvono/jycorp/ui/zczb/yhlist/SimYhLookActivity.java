/*
 * Shows one hazard record read-only, taking the bean from the intent and then reloading it by id.
 * The load runs a LoadObjectRunnable on a worker thread, and the reply comes back to the handler
 * as message 114. The handler then calls setVaule, sets up the dots and the gallery adapter, and
 * attaches the selection listener, in that order. The field index, taken from the bean's rectified
 * flag, picks both the request name and which labels and fields are filled; 0 and 1 are the only
 * values handled.
 */
package cn.melvono.jycorp.ui.zczb.yhlist;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.conn.LoadObjectRunnable;
import cn.melvono.jycorp.handler.CustomHandler;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.ui.zczb.adapter.YhLookImageAdapter;
import cn.melvono.jycorp.ui.zczb.bean.TbZczbPhoneYh;
import cn.melvono.jycorp.utils.DialogUtils;
import cn.melvono.jycorp.utils.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 隐患查看
 */
public class SimYhLookActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

	/**
	 * Holds the intent bean at first, then the object delivered in message 114, which is what
	 * setVaule reads.
	 */
	private TbZczbPhoneYh phoneYh;
	private TextView bz;
	private TextView person;
	private TextView phone;
	private TextView yhms;
	private TextView title;
	private TextView yhms_head;
	private TextView person_head;
	private TextView phone_head;
	private LinearLayout bz_ll;
	private LinearLayout viewGroup;
	private LinearLayout change_layout;
	private Gallery gallery;
	private YhLookImageAdapter adapter;
	/**
	 * Image paths shared with the gallery adapter; filled by setVaule.
	 */
	private ArrayList<String> arrayList = new ArrayList<String>();
	private ImageView imageView;
	private ImageView[] imageViews;
	private LinkedHashMap<String, String> map;
	private String corpId;
	private Long yhId;
	private final String SIMYHBYID = "simYhById";
	private final String SIMYHZGBYID = "simYhZgById";
	/**
	 * 0 selects the unrectified request and layout, 1 the rectified one.
	 */
	private int index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simyhlook);
		showReturnBtn(true);
		corpId = getIntent().getStringExtra("corpId");
		phoneYh = (TbZczbPhoneYh) getIntent().getSerializableExtra("phoneYh");
		if (phoneYh != null) {
			index = phoneYh.getYhIsZg();
			yhId = phoneYh.getId();
			initView();
			initData();
		} else {
			// Without a bean there is no id to load, so the screen closes.
			Util.showToast(this, "隐患不存在或已删除!请更新数据");
			this.finish();
		}
	}

	private void initView() {
		title = (TextView) findViewById(R.id.title);
		person = (TextView) findViewById(R.id.zczb_simyhlook_person);
		phone = (TextView) findViewById(R.id.zczb_simyhlook_phone);
		yhms = (TextView) findViewById(R.id.zczb_simyhlook_yhms);
		gallery = (Gallery) findViewById(R.id.zczb_simyhlook_gallery);
		gallery.setEmptyView(findViewById(R.id.zczb_simyhlook_entry));
		change_layout = (LinearLayout) findViewById(R.id.zczb_simyhlook_change_layout);
		viewGroup = (LinearLayout) findViewById(R.id.zczb_simyhlook_viewGroup);
		// Alpha runs from 0 to 255, so 180 leaves the bar about 70% opaque.
		change_layout.getBackground().setAlpha(180);
	}

	/**
	 * 从服务器加载隐患数据
	 */
	private void initData() {
		// Loading needs a network and a non-empty corpId; otherwise no request is made and the
		// fields keep their layout text.
		if (SafetyApp.netState && null != corpId && !"".equals(corpId)) {
			map = new LinkedHashMap<String, String>();
			map.put("yhId", String.valueOf(yhId));
			DialogUtils.startProgressDialog(this, "");
			// Any index other than 0 or 1 starts no request.
			switch (index) {
			case 0:
				new Thread(new LoadObjectRunnable(map, this.handler, TbZczbPhoneYh.class, SIMYHBYID)).start();
				break;
			case 1:
				new Thread(new LoadObjectRunnable(map, this.handler, TbZczbPhoneYh.class, SIMYHZGBYID)).start();
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_bt:
			this.finish();
			break;
		}
	}

	/**
	 * Runs only from the handler, after phoneYh holds the loaded copy; bz is looked up only in
	 * case 0 because case 1 hides its whole row.
	 */
	private void setVaule() {
		switch (index) {
		case 0:
			bz = (TextView) findViewById(R.id.zczb_simyhlook_bz);
			title.setText("未整改隐患信息查看");
			bz.setText(phoneYh.getYhType1Name() + "-" + phoneYh.getYhType2Name());
			person.setText(phoneYh.getZcPersonnel());
			phone.setText(phoneYh.getZcTel());
			yhms.setText(phoneYh.getZcHiddenMs());
			break;
		case 1:
			person_head = (TextView) findViewById(R.id.zczb_simyhlook_person_head);
			phone_head = (TextView) findViewById(R.id.zczb_simyhlook_phone_head);
			bz_ll = (LinearLayout) findViewById(R.id.zczb_simyhlook_bz_ll);
			yhms_head = (TextView) findViewById(R.id.zczb_simyhlook_yhms_head);
			bz_ll.setVisibility(View.GONE);
			title.setText("整改隐患信息查看");
			person_head.setText("隐患整改人");
			phone_head.setText("整改人电话");
			yhms_head.setText("整改描述");
			person.setText(phoneYh.getYhZgZrr());
			phone.setText(phoneYh.getYhZrrTel());
			yhms.setText(phoneYh.getYhZgQk());
			break;
		}
		// Paths are appended rather than replaced, and a null or empty list leaves the gallery on
		// the empty view set in initView.
		if (null != phoneYh.getImagePath() && !phoneYh.getImagePath().isEmpty()) arrayList.addAll(phoneYh.getImagePath());
	}

	/**
	 * Creates one 18 by 12 pixel dot per image; the first starts selected to match the gallery's
	 * initial position 0.
	 */
	private void initRoundView(int size) {
		imageViews = new ImageView[size];
		for (int i = 0; i < size; i++) {
			imageView = new ImageView(this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(18, 12));
			imageViews[i] = imageView;
			if (i == 0) {
				imageViews[i].setBackgroundResource(R.drawable.image_selectedflag);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.image_unselectedflag);
			}
			viewGroup.addView(imageView);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Marks the dot at position and clears every other one; position indexes imageViews, so
		// the dot count has to equal the adapter's item count.
		for (int i = 0; i < imageViews.length; i++) {
			imageViews[position].setBackgroundResource(R.drawable.image_selectedflag);
			if (position != i) {
				imageViews[i].setBackgroundResource(R.drawable.image_unselectedflag);
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Each message closes the progress dialog first; only 114, the loaded record, is acted on.
	 */
	private CustomHandler handler = new CustomHandler(this) {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DialogUtils.stopProgressDialog();
			switch (msg.what) {
			case 114:
				phoneYh = (TbZczbPhoneYh) msg.obj;
				setVaule();
				adapter = new YhLookImageAdapter(SimYhLookActivity.this, arrayList, handler);
				// The dots exist before the listener is attached on the next lines, so
				// onItemSelected always finds imageViews set.
				initRoundView(arrayList.size());
				gallery.setAdapter(adapter);
				gallery.setOnItemSelectedListener(SimYhLookActivity.this);
				break;

			}
		}

	};

}
