/*
 * Builds the FAQ list in code. The question and answer string arrays are paired by index, and each
 * pair becomes a bold question text followed by a plain answer text, both appended to the list
 * layout.
 */
package com.belvodex.vpn.common.more.faq;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.common.ui.ToolbarCommonActivity;

/**
 * Frequently asked questions, each followed by its answer.
 */
public class FAQActivity extends ToolbarCommonActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        setTitle(R.string.drawer_faq);
        LinearLayout list = findViewById(R.id.ll_faq_list);
        String[] questions = getResources().getStringArray(R.array.faq_questions);
        String[] answers = getResources().getStringArray(R.array.faq_answers);
        // The loop runs over questions, so answers must have at least as many entries; a shorter
        // answers array throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < questions.length; i++) {
            TextView question = newText(questions[i]);
            question.setTypeface(Typeface.DEFAULT_BOLD);
            // Only the first question has no top padding, so the list starts flush and each later
            // pair is set 48 px below the one before it.
            question.setPadding(0, i == 0 ? 0 : 48, 0, 8);
            list.addView(question);
            list.addView(newText(answers[i]));
        }
    }

    private TextView newText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(ContextCompat.getColor(this, R.color.color_202125));
        return view;
    }
}
