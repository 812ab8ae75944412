/*
 * A full-screen rating dialog with five star images that the back key cannot close. Tapping a star
 * records in CacheManager that rating happened, fills the stars up to the tapped one and disables
 * all five. After 500 ms it opens the store for four or five stars, or a feedback form for one to
 * three, and then dismisses. onActivityCreated runs initView before initEvent, because initEvent
 * attaches listeners to the star fields that initView fills.
 */
package com.belvodex.vpn.tool;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import bnfl.HomeKeys;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.common.more.feedback.FeedbackActivity;
import lantero.MainThreadHandler;
import com.bribeza.base.widget.BaseDialogFragment;

import welvalio.CacheManager;

public class RateDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private Context mContext;
    private ImageView mOneStarLikeButton;
    private ImageView mTwoStarLikeButton;
    private ImageView mThreeStarLikeButton;
    private ImageView mFourStarLikeButton;
    private ImageView mFiveStarLikeButton;

    private void initEvent() {
        // Apart from rating, this close icon is the only way out, since the dialog is made
        // non-cancelable.
        getView().findViewById(R.id.iv_un_finish_close).setOnClickListener(view -> dismiss());
        mOneStarLikeButton.setOnClickListener(this);
        mTwoStarLikeButton.setOnClickListener(this);
        mThreeStarLikeButton.setOnClickListener(this);
        mFourStarLikeButton.setOnClickListener(this);
        mFiveStarLikeButton.setOnClickListener(this);
    }

    private void initView() {
        if (getView() == null) {
            return;
        }
        mOneStarLikeButton = getView().findViewById(R.id.one_call_result_imageView);
        mTwoStarLikeButton = getView().findViewById(R.id.two_call_result_imageView);
        mThreeStarLikeButton = getView().findViewById(R.id.three_call_result_imageView);
        mFourStarLikeButton = getView().findViewById(R.id.four_call_result_imageView);
        mFiveStarLikeButton = getView().findViewById(R.id.five_call_result_imageView);
    }

    private void initWindowParams() {
        Window window = getDialog().getWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Top gravity with full width and MATCH_PARENT height makes the dialog cover the whole
        // screen.
        windowParams.gravity = Gravity.TOP;
        windowParams.width = metrics.widthPixels;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
    }

    /**
     * Disabling every star stops a second tap from recording again or posting a second delayed
     * navigation.
     */
    private void setDisable() {
        mFiveStarLikeButton.setEnabled(false);
        mFourStarLikeButton.setEnabled(false);
        mThreeStarLikeButton.setEnabled(false);
        mTwoStarLikeButton.setEnabled(false);
        mOneStarLikeButton.setEnabled(false);
    }

    public static RateDialogFragment showFiveStarsDialogFragment(Context context, FragmentManager fragmentManager) {
        RateDialogFragment fragment = new RateDialogFragment();
        fragment.setCallBackListener(context);
        // show() commits asynchronously, so the returned fragment may not be attached yet. The tag
        // is the plain class name "RateDialogFragment".
        fragment.show(fragmentManager, RateDialogFragment.class.getSimpleName());
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initEvent();
        // Non-cancelable, so neither the back key nor an outside touch dismisses the dialog.
        setCancelable(false);

        initWindowParams();
    }

    @Override
    public void onClick(View view) {
        // Written on any star tap, before the images change, whichever rating is chosen.
        CacheManager.put(HomeKeys.rateKey, true);
        //set image
        int id = view.getId();
        boolean isPass = false;
        // The cases fall through on purpose. Starting at the tapped star, each case fills that
        // star and then continues down to one star. For example, tapping three fills three, two
        // and one, and the one-star case then resets five to its normal image.
        switch (id) {
            case R.id.five_call_result_imageView:
                mFiveStarLikeButton.setImageResource(R.mipmap.best_ic_popup_star_selected);
                // Only the five-star case sets isPass, which keeps the fifth star filled at the
                // end of the fall-through.
                isPass = true;
            case R.id.four_call_result_imageView:
                mFourStarLikeButton.setImageResource(R.mipmap.best_ic_popup_star_selected);
            case R.id.three_call_result_imageView:
                mThreeStarLikeButton.setImageResource(R.mipmap.best_ic_popup_star_selected);
            case R.id.two_call_result_imageView:
                mTwoStarLikeButton.setImageResource(R.mipmap.best_ic_popup_star_selected);
            case R.id.one_call_result_imageView:
                mOneStarLikeButton.setImageResource(R.mipmap.best_ic_popup_star_selected);
                if (!isPass) {
                    mFiveStarLikeButton.setImageResource(R.mipmap.best_ic_popup_star_normal);
                    break;
                } else {
                    //five star
                    break;
                }
        }
        //set disable
        setDisable();
        //send to google play
        MainThreadHandler.getHandler().postDelayed(() -> {
            // The 500 ms delay keeps the filled stars visible before leaving. The same view id
            // picks the destination. A dialog gone with its screen meanwhile does nothing.
            if (!isAdded()) {
                return;
            }
            // The same id picks the destination: four or five stars open the store, and one to
            // three open the feedback form in FeedbackActivity.
            switch (view.getId()) {
                case R.id.five_call_result_imageView:
                case R.id.four_call_result_imageView:
                    StoreHelper.INSTANCE.openStore(getActivity());
                    break;
                case R.id.one_call_result_imageView:
                case R.id.two_call_result_imageView:
                case R.id.three_call_result_imageView:
                    FeedbackActivity.openFeedBackActivity(getActivity(), "https://docs.google.com/forms/d/e/FORM_ID/viewform?usp=sf_link");
                    break;
                default:
                    break;
            }
            // The dialog is dismissed after either destination is opened, also when the screen
            // has been left meanwhile.
            dismissAllowingStateLoss();
        }, 500);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //去掉标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The view is not attached to the container here, because the DialogFragment places it
        // into its own dialog.
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_rate_us, container, false);
    }

    /**
     * Stores the given context and returns this fragment so the call can be chained.
     * showFiveStarsDialogFragment calls it before showing.
     */
    public RateDialogFragment setCallBackListener(Context context) {
        this.mContext = context;
        return this;
    }
}
