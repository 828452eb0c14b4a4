/*
 * Dialog button handler that checks the typed comment. When there is text, it dismisses the
 * dialog, shows the fragment's progress indicator and sends the comment for this EMI;
 * CommentCallback closes the indicator later.
 */
package com.fintech.peday.fragments

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import com.fintech.peday.R
import com.fintech.peday.model.MyLoanEmiModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.Logger

class CommentClickListener(private val frag: MyLoanEmiFrag,private val view: View,private val emiData: MyLoanEmiModel.Data?): DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        val editText = view.findViewById<EditText>(R.id.editComment)
        // Blank or whitespace-only text only shows a toast and sends nothing.
        if(editText.text.isNullOrBlank()){
            Logger.showToast(frag.getString(R.string.enter_comment))
        }else{
            dialogInterface.dismiss()
            frag.customProgress.show()
            RetrofitInstance.retrofitInstance.addEmiComment(emiData?.id,view.findViewById<EditText>(R.id.editComment).text.toString()).enqueue(
                CommentCallback(frag)
            )
        }
    }
}
