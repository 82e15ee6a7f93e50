/*
 * Hosts the company main screen, where a radio group switches one container between an information
 * fragment and an image fragment. onCreate takes the company id and login tip from the serialized
 * LoginInfo extra. After recreation it recovers the fragments by tags "1" and "3"; otherwise it
 * adds the information fragment fresh. The image fragment is built only on the first selection of
 * its tab, and each fragment gets the company id and login tip as arguments. Activity results are
 * handed on to whichever fragments exist.
 */
package cn.melvono.jycorp.ui.newcorp;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import cn.melvono.jycorp.R;
import cn.melvono.jycorp.bean.LoginInfo;
import cn.melvono.jycorp.ui.BaseActivity;
import cn.melvono.jycorp.view.CorpImageFragment;
import cn.melvono.jycorp.view.CorpInfoFragment;

public class CorpMainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Result codes for screens started from here; ImageChangeActivity sets IMAGE_RESULT_CODE once
     * an upload has succeeded.
     */
    public static final int CORPINFO_RESULT_CODE = 1;
    public static final int INFOCHANGE_RESULT_CODE = 2;
    public static final int IMAGE_RESULT_CODE = 3;
    private RadioGroup tabRgp;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private String corpId;
    private String loginTip;
    private Fragment corpInfoFragment;
    private Fragment imageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corp_main);
        // The "loginInfo" extra must be present, or the cast result is null and the getter call
        // throws.
        corpId = ((LoginInfo) getIntent().getSerializableExtra("loginInfo")).getLoginCorpId();
        loginTip = ((LoginInfo) getIntent().getSerializableExtra("loginInfo")).getLoginTip();
        initView();
        // After recreation the fragment manager restores the fragments itself, so they are looked
        // up by tag instead of being added a second time.
        if (savedInstanceState != null) {
            fragmentManager = getFragmentManager();
            corpInfoFragment = fragmentManager.findFragmentByTag("1");
            imageFragment = fragmentManager.findFragmentByTag("3");
        }
        // Also true on first launch, when there is no saved state and the field is still null.
        if (corpInfoFragment == null) {
            initFragmentView();
        }
    }

    private void initView() {
        tabRgp = (RadioGroup) findViewById(R.id.corpMain_rg);
        tabRgp.setOnCheckedChangeListener(this);
    }

    private void initFragmentView() {
        corpInfoFragment = new CorpInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("corpId", corpId);
        bundle.putSerializable("LOGIN_TIP", loginTip);
        corpInfoFragment.setArguments(bundle);
        fragmentManager = this.getFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.corpMain_fragment_container, corpInfoFragment, "1");
        transaction.show(corpInfoFragment);
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A new transaction is needed for each tab change, since a committed transaction cannot be
        // reused.
        transaction = getFragmentManager().beginTransaction();
        switch (checkedId) {
            case R.id.corpMain_info_rb:
                if (imageFragment != null) {
                    transaction.hide(imageFragment);
                }
                // corpInfoFragment is non-null here because onCreate always either restores or
                // creates it.
                transaction.show(corpInfoFragment).commit();
                break;

            case R.id.corpMain_image_rb:
                if (imageFragment == null) {
                    imageFragment = new CorpImageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("corpId", corpId);
                    bundle.putSerializable("LOGIN_TIP", loginTip);
                    imageFragment.setArguments(bundle);
                    // Tag "3" must match the lookup in onCreate so the fragment can be found again
                    // after recreation.
                    transaction.add(R.id.corpMain_fragment_container, imageFragment, "3");
                }
                if (corpInfoFragment != null) {
                    transaction.hide(corpInfoFragment);
                }
                transaction.show(imageFragment);
                transaction.commit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to both fragments, so each must ignore request codes it did not
        // issue.
        if (imageFragment != null) {
            imageFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (corpInfoFragment != null) {
            corpInfoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

}
