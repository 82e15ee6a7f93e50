package com.caldelin.fmlibrary.ext.framework.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.caldelin.jyofflinedata.R;

/**
 * 说明：下拉刷新、上拉加载更多的ListView
 * <p>
 * The refresh header is the list's only header view, added non-selectable, so it always takes
 * position 0 and data rows start at position 1 (callers read their lists at position - 1). Pulling
 * the list down from its top opens the header; releasing it once it is fully open calls
 * {@link IXListViewListener#onRefresh()} and keeps it open until {@link #stopRefresh()}. The
 * load-more footer (non-selectable too) shows only after setPullLoadEnable(true); pulling the list
 * up at its end, or a click on the footer, calls {@link IXListViewListener#onLoadMore()} until
 * {@link #stopLoadMore()}.
 */
public class XListView extends ListView {

	/** 下拉距离与头部展开高度之比 */
	private static final float OFFSET_RADIO = 1.8f;
	/** 上拉超过此高度(px)松开后加载更多 */
	private static final int PULL_LOAD_MORE_DELTA = 50;

	private IXListViewListener mListViewListener;

	private View mHeaderView;
	private View mHeaderContent;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	private ImageView mHeaderArrow;
	private ProgressBar mHeaderProgress;
	/** 头部内容的高度,展开超过它松开即刷新 */
	private int mHeaderHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;

	private View mFooterView;
	private View mFooterContent;
	private TextView mFooterHint;
	private ProgressBar mFooterProgress;
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;

	private float mLastY = -1;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);

		mHeaderView = inflater.inflate(R.layout.aqpt_xlistview_header, this, false);
		mHeaderContent = mHeaderView.findViewById(R.id.xlistview_header_content);
		mHeaderHint = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
		mHeaderArrow = (ImageView) mHeaderView.findViewById(R.id.xlistview_header_arrow);
		mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.xlistview_header_progressbar);
		mHeaderHeight = mHeaderContent.getLayoutParams().height;
		addHeaderView(mHeaderView, null, false);
		setHeaderVisibleHeight(0);

		mFooterView = inflater.inflate(R.layout.aqpt_xlistview_footer, this, false);
		mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		addFooterView(mFooterView, null, false);
		setPullLoadEnable(false);
	}

	/**
	 * 功能：设置是否可以下拉刷新
	 */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable && !mPullRefreshing) {
			setHeaderVisibleHeight(0);
		}
	}

	/**
	 * 功能：设置是否可以上拉加载更多
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			mPullLoading = false;
			setFooterState(false, false);
			mFooterContent.setVisibility(View.VISIBLE);
			mFooterView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		} else {
			mFooterContent.setVisibility(View.GONE);
			mFooterView.setOnClickListener(null);
			mFooterView.setClickable(false);
		}
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListViewListener = listener;
	}

	/**
	 * 功能：停止刷新,收起头部
	 */
	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			mHeaderTime.setText("上次更新：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
		}
		setHeaderVisibleHeight(0);
	}

	/**
	 * 功能：停止加载更多,恢复底部
	 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
		}
		setFooterState(false, false);
	}

	private int getHeaderVisibleHeight() {
		return mHeaderView.getLayoutParams().height;
	}

	private void setHeaderVisibleHeight(int height) {
		if (height < 0) {
			height = 0;
		}
		ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
		lp.height = height;
		mHeaderView.setLayoutParams(lp);
		// 收起时隐藏提示文字
		mHeaderContent.setVisibility(height > 0 ? View.VISIBLE : View.INVISIBLE);

		if (mPullRefreshing) {
			mHeaderHint.setText("正在加载...");
			mHeaderArrow.setVisibility(View.INVISIBLE);
			mHeaderProgress.setVisibility(View.VISIBLE);
		} else {
			mHeaderHint.setText(height > mHeaderHeight ? "松开刷新数据" : "下拉刷新");
			mHeaderArrow.setRotation(height > mHeaderHeight ? 180f : 0f);
			mHeaderArrow.setVisibility(View.VISIBLE);
			mHeaderProgress.setVisibility(View.INVISIBLE);
		}
	}

	private int getFooterPull() {
		return mFooterContent.getPaddingBottom();
	}

	/** 上拉时底部内容下方留出的距离 */
	private void setFooterPull(int pull) {
		mFooterContent.setPadding(mFooterContent.getPaddingLeft(), mFooterContent.getPaddingTop(),
				mFooterContent.getPaddingRight(), Math.max(pull, 0));
		setFooterState(false, pull > PULL_LOAD_MORE_DELTA);
	}

	private void setFooterState(boolean loading, boolean ready) {
		if (mPullLoading || loading) {
			mFooterHint.setText("正在加载...");
			mFooterProgress.setVisibility(View.VISIBLE);
		} else {
			mFooterHint.setText(ready ? "松开载入更多" : "查看更多");
			mFooterProgress.setVisibility(View.GONE);
		}
	}

	private void startRefresh() {
		mPullRefreshing = true;
		setHeaderVisibleHeight(mHeaderHeight);
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		setFooterState(true, false);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
				// 在顶部下拉：展开头部
				setHeaderVisibleHeight(getHeaderVisibleHeight() + (int) (deltaY / OFFSET_RADIO));
				setSelection(0);
			} else if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1
					&& (getFooterPull() > 0 || deltaY < 0)) {
				// 在底部上拉：拉开底部
				setFooterPull(getFooterPull() - (int) (deltaY / OFFSET_RADIO));
			}
			break;
		default:
			// 松开
			mLastY = -1;
			if (mEnablePullRefresh && !mPullRefreshing && getHeaderVisibleHeight() > mHeaderHeight) {
				startRefresh();
			} else if (!mPullRefreshing) {
				setHeaderVisibleHeight(0);
			}
			if (getFooterPull() > 0) {
				boolean load = getFooterPull() > PULL_LOAD_MORE_DELTA;
				setFooterPull(0);
				if (load) {
					startLoadMore();
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 下拉刷新、加载更多的回调接口
	 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
