/*
 * Lists help entries as numbered question and answer pairs.
 */
package com.brarofen.wukonghf.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.bean.QuestionBean;

import java.util.List;

public class ProblemListAdapter extends BaseQuickAdapter<QuestionBean, BaseViewHolder> {
    public ProblemListAdapter(@Nullable List<QuestionBean> data) {
        super(R.layout.item_problem_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean item) {
          // Numbers follow list position starting from 1, so the first row reads "Q1" and the
          // fifth reads "Q5".
          helper.setText(R.id.tv_problem_serial_number,"Q"+(helper.getAdapterPosition()+1));
          helper.setText(R.id.tv_problem_title,item.content);
            // Only the first answer is shown. A null or empty list shows no answer text.
            if (item.answerList!=null && item.answerList.size()>0){
                helper.setText(R.id.tv_answer_content,item.answerList.get(0));
            } else {
                helper.setText(R.id.tv_answer_content, "");
            }
          // The answer marker is a fixed "A" with no number.
          helper.setText(R.id.tv_answer_serial_number,"A");
    }
}
