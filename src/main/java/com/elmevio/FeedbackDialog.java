/*
 * Shows a two-level feedback dialog. The first level offers two categories, and tapping one
 * replaces the dialog content with a second-level layout that lists reasons. Every layout, view,
 * string and style id is looked up by name at runtime through CtUrlHelper.getIdByName. Both levels
 * share one window, so each switch calls setContentView and then reruns the matching init method
 * to bind the newly inflated views. Picking a reason passes a label and a category_index code to
 * the optional FeedbackListener and then dismisses the dialog.
 */
package com.elmevio;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pdragon.common.ct.CtUrlHelper;
import com.pdragon.common.utils.CommonUtil;

public class FeedbackDialog extends Dialog {

    // 一级界面相关
    public int  firstLevelLayoutId = CtUrlHelper.getIdByName("layout", "content_ad_feedback_first_level");// 一级界面布局id
    /**
     * Filled by initFirstLevel each time the first level is inflated, and zero until onCreate
     * runs.
     */
    public int firstLevelItem1Id;
    public int firstLevelItem2Id;
    /**
     * Rebound on every return to the first level, because each inflation creates new row views
     * that have no click listeners.
     */
    RelativeLayout firstLevelItem1;
    RelativeLayout firstLevelItem2;

    // 二级界面相关
    public int secondLevelLayoutId = CtUrlHelper.getIdByName("layout", "content_ad_feedback_second_level");// 二级界面布局id
    /**
     * Resolved again on each entry to the second level by initSecondLevel, and zero until the
     * second level has been shown once.
     */
    public int backButtonId;
    public int reason1LayoutId;
    public int reason2LayoutId;
    public int reason3LayoutId;
    public int reason4LayoutId;
    public int reason5LayoutId;

    /**
     * Ids of the labels inside the reason rows; the show methods write the category's strings into
     * these labels.
     */
    public int reason1TextId;
    public int reason2TextId;
    public int reason3TextId;
    public int reason4TextId;
    public int reason5TextId;

    /**
     * Point at views of whichever second-level inflation ran last, and stay null until the second
     * level is first shown.
     */
    TextView backView;
    TextView reason1Text;
    TextView reason2Text;
    TextView reason3Text;
    TextView reason4Text;
    TextView reason5Text;

    /**
     * Kept to measure the screen width in onCreate and to read reason strings from resources.
     */
    private Context context;
    private String logTag = "CustomFeedbackDialog";
    /**
     * reason is a fixed Chinese label and digCode is "<category>_<index>". Category 0 is the first
     * row and 1 is the second, and the index is the 0-based reason row, so the third video reason
     * gives "0_2".
     */
    public interface FeedbackListener {
        void onFeedbackSelected(String reason, String digCode);
    }
    /**
     * Static because the constructor must pass it to super, and instance fields cannot be read
     * before the super call.
     */
    public static int feedbackDialogStyle = CtUrlHelper.getIdByName("style", "MyFeedbackDialog");
    /**
     * May be null; every reason click checks it and still dismisses the dialog when it is null.
     */
    public FeedbackListener listener;

    /**
     * The style and layout ids are resolved here, but no view is inflated until the dialog is
     * first shown and onCreate runs.
     */
    public FeedbackDialog(Context context) {
        // 使用自定义样式的构造函数
        super(context, feedbackDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(logTag, "dailog onCreate");
        // Must come before initFirstLevel, which finds its rows in the current content view;
        // without it findViewById returns null and setting the listener throws.
        setContentView(firstLevelLayoutId);
        initFirstLevel();
        // 获取Window属性
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // 设置宽度为屏幕宽度的90%
        layoutParams.width = CommonUtil.getScreenWidth(context) * 9 / 10;

        // 应用这些设置
        getWindow().setAttributes(layoutParams);

        // A touch outside the window cancels the dialog, which also dismisses it without calling
        // the listener.
        setCanceledOnTouchOutside(true);
        // These listeners only log. Setting them here replaces any show or dismiss listener a
        // caller installed before the dialog was first created.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Log.d(logTag, "dailog setOnShowListener onShow");
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.d(logTag, "dailog setOnDismissListener onDismiss");
            }
        });

    }

    /**
     * Called from onCreate and from the back button. It always looks up ids in the current content
     * view, so it must run right after setContentView(firstLevelLayoutId).
     */
    private void initFirstLevel() {
        firstLevelItem1Id = CtUrlHelper.getIdByName("id", "rl_feedback_first_level1");
        firstLevelItem2Id = CtUrlHelper.getIdByName("id", "rl_feedback_first_level2");
        firstLevelItem1 = findViewById(firstLevelItem1Id);
        firstLevelItem2 = findViewById(firstLevelItem2Id);
        // The first row opens the video-playback reasons and the second opens the report-ad
        // reasons.
        firstLevelItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVideoPlayIssues();
            }

        });
        firstLevelItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReportAdIssues();
            }
        });
    }

    /**
     * Binds the views shared by both second-level lists but wires only the back button. The caller
     * wires the reason rows, so this must run after setContentView(secondLevelLayoutId) and before
     * any reason text is set.
     */
    private void initSecondLevel() {
        backButtonId = CtUrlHelper.getIdByName("id", "tv_feedback_back");
        reason1LayoutId = CtUrlHelper.getIdByName("id", "rl_feedback_reason1");
        reason2LayoutId = CtUrlHelper.getIdByName("id", "rl_feedback_reason2");
        reason3LayoutId = CtUrlHelper.getIdByName("id", "rl_feedback_reason3");
        reason4LayoutId = CtUrlHelper.getIdByName("id", "rl_feedback_reason4");
        reason5LayoutId = CtUrlHelper.getIdByName("id", "rl_feedback_reason5");

        reason1TextId = CtUrlHelper.getIdByName("id", "tv_feedback_reason1");
        reason2TextId = CtUrlHelper.getIdByName("id", "tv_feedback_reason2");
        reason3TextId = CtUrlHelper.getIdByName("id", "tv_feedback_reason3");
        reason4TextId = CtUrlHelper.getIdByName("id", "tv_feedback_reason4");
        reason5TextId = CtUrlHelper.getIdByName("id", "tv_feedback_reason5");

        // A missing id in the layout makes findViewById return null, so the later setText or
        // setOnClickListener call would throw.
        backView = findViewById(backButtonId);
        reason1Text = findViewById(reason1TextId);
        reason2Text = findViewById(reason2TextId);
        reason3Text = findViewById(reason3TextId);
        reason4Text = findViewById(reason4TextId);
        reason5Text = findViewById(reason5TextId);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(logTag, "click 返回");
                // Inflates the first level again rather than restoring the old view tree, so the
                // rows must be rebound by initFirstLevel.
                setContentView(firstLevelLayoutId);
                initFirstLevel();
            }
        });
    }


    /**
     * Can be called before or after show; the listener is read only when a reason row is clicked.
     */
    public void setListener(FeedbackListener listener) {
        this.listener = listener;
    }

    /**
     * Fills four rows with video-playback reasons that report codes 0_0 to 0_3, and hides the
     * fifth row.
     */
    private void showVideoPlayIssues() {
        // 视频播放问题
        Log.d(logTag, "click 视频播放问题");
        // The second level is inflated fresh here, so rows hidden by an earlier visit come back in
        // their layout default state.
        setContentView(secondLevelLayoutId);
        initSecondLevel();
        int reason1Id = CtUrlHelper.getIdByName("string", "video_stuck");
        int reason2Id = CtUrlHelper.getIdByName("string", "white_black_screen");
        int reason3Id = CtUrlHelper.getIdByName("string", "unable_to_exit");
        int reason4Id = CtUrlHelper.getIdByName("string", "other_video_issues");


        reason1Text.setText(context.getResources().getString(reason1Id));
        reason2Text.setText(context.getResources().getString(reason2Id));
        reason3Text.setText(context.getResources().getString(reason3Id));
        reason4Text.setText(context.getResources().getString(reason4Id));
        // Only four video reasons exist. Hiding the fifth row lasts only for this inflation, so
        // the report path does not need to make it visible again.
        findViewById(reason5LayoutId).setVisibility(View.GONE);
        // Each row reports its fixed label and code, then dismisses the dialog whether or not a
        // listener is set.
        findViewById(reason1LayoutId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFeedbackSelected("视频卡死", "0_0");
                }
                FeedbackDialog.this.dismiss();
            }
        });
        findViewById(reason2LayoutId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFeedbackSelected("黑屏、白屏", "0_1");
                }
                FeedbackDialog.this.dismiss();
            }
        });
        findViewById(reason3LayoutId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFeedbackSelected("无法退出", "0_2");
                }
                FeedbackDialog.this.dismiss();
            }
        });
        findViewById(reason4LayoutId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFeedbackSelected("其他视频问题", "0_3");
                }
                FeedbackDialog.this.dismiss();
            }
        });

    }

    /**
     * Uses all five rows for report reasons that send codes 1_0 to 1_4. Row 5 is never hidden here
     * because the layout was just inflated.
     */
    private void showReportAdIssues() {
        // 举报广告
        Log.d(logTag, "click 举报广告");
        setContentView(secondLevelLayoutId);
        initSecondLevel();
        int reason1Id = CtUrlHelper.getIdByName("string", "plagiarism");
        int reason2Id = CtUrlHelper.getIdByName("string", "vulgar_erotic");
        int reason3Id = CtUrlHelper.getIdByName("string", "violation_of_laws");
        int reason4Id = CtUrlHelper.getIdByName("string", "misleading_text");
        int reason5Id = CtUrlHelper.getIdByName("string", "scams_fraud");

        reason1Text.setText(context.getResources().getString(reason1Id));
        reason2Text.setText(context.getResources().getString(reason2Id));
        reason3Text.setText(context.getResources().getString(reason3Id));
        reason4Text.setText(context.getResources().getString(reason4Id));
        reason5Text.setText(context.getResources().getString(reason5Id));
        findViewById(reason1LayoutId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFeedbackSelected("涉嫌抄袭", "1_0");
                }
                FeedbackDialog.this.dismiss();
            }
        });
        findViewById(reason2LayoutId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFeedbackSelected("低俗色情", "1_1");
                }
                FeedbackDialog.this.dismiss();
            }
        });
        findViewById(reason3LayoutId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFeedbackSelected("违法违规", "1_2");
                }
                FeedbackDialog.this.dismiss();
            }
        });
        findViewById(reason4LayoutId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFeedbackSelected("诱导点击", "1_3");
                }
                FeedbackDialog.this.dismiss();
            }
        });
        findViewById(reason5LayoutId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFeedbackSelected("虚假欺诈", "1_4");
                }
                FeedbackDialog.this.dismiss();
            }
        });
    }

}
