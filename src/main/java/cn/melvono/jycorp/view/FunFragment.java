/*
 * Shows the home grid of feature entries for the logged-in user and opens the entry tapped.
 * newInstance stores the LoginInfo, onCreate turns it into the FunEnum list, and onCreateView
 * binds that list to the grid. A tap is mapped to an entry's position. Enabled entries start their
 * activity with the login info and a DefaultStyle; the others show their toast text.
 */
package cn.melvono.jycorp.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.SafetyApp;
import cn.melvono.jycorp.adapter.MainGridViewAdapter;
import cn.melvono.jycorp.bean.FunEnum;
import cn.melvono.jycorp.bean.LoginInfo;
import cn.melvono.jycorp.utils.Util;

import java.util.ArrayList;

public final class FunFragment extends Fragment implements
		AdapterView.OnItemClickListener {

	private LoginInfo info;
	private ArrayList<FunEnum> list;
	private Activity activity;

	public static FunFragment newInstance(LoginInfo info) {
		FunFragment funFragment = new FunFragment();
		// Stored in the field, not in arguments, so only instances built by this method carry it.
		funFragment.info = info;
		return funFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Entry values are set from this login before the list for "1" is fetched.
		if (info != null) {
			FunEnum.initEnumVaule(info);
			list = FunEnum.getFunEnums("1");
		}

		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_home_layout, null);

		GridView gridView = (GridView) view.findViewById(R.id.fragment_home_gv);

		MainGridViewAdapter adapter = new MainGridViewAdapter(
				getActivity(), list);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);

		Log.i("loginFlag", "" + SafetyApp.getUserInfo().getLoginFlag());

		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {

		// Grid indices start at 0 while entry positions start at 1: tapping the first cell gives
		// index 0 and looks up position 1.
		setClickListener(index + 1);
	}

	private void setClickListener(int index) {

		// Linear search for the first entry with that position; break stops after it, so a tap
		// opens at most one screen.
		for (FunEnum funEnum : list) {
			Log.i("zzzz", "" + list.size());
			if (index == funEnum.getPosition()) {
				
				// Disabled entries show their own toast text instead of opening a screen.
				if (funEnum.isCheck()) {
					Intent intent = new Intent(getActivity(),
							funEnum.getCls());
					intent.putExtra("loginInfo", info);
					// Each launch gets a new DefaultStyle for the target screen's title bar.
					intent.putExtra("title_style", new DefaultStyle());
					getActivity().startActivity(intent);
				}else {
					Util.showToast(activity, funEnum.getToastText());
				}

				break;
			}
		}
	}
}
