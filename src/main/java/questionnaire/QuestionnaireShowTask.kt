/*
 * Decides whether to show one questionnaire. It first reads that questionnaire's row from the
 * questionnaire table into a QuestionClientData. When the show count has reached its maximum, the
 * view is hidden. When more than a day has passed since the last show, it posts a message with the
 * data to the manager's handler and schedules a ShowTimeUpdateTask with the current time.
 * Otherwise it only reports that the interval has not passed. Each outcome posts a ViewHideTask to
 * the callback activity's UI thread.
 */
package questionnaire

import android.database.Cursor
import android.os.Message
import android.util.Log
import com.gardedex.sdk.dao.QuestionClientData
import com.transsion.healthlife.view.MainActivityClickListener
import com.transsion.healthlife.view.ViewHideTask
import questionnaire.db.QuestionnaireDbProvider
import executor.TaskExecutor

class QuestionnaireShowTask(
    val manager: QuestionnaireClient,
    val questionId: String,
    callback: MainActivityClickListener,
) : Runnable {
    /**
     * Stored as ShowCallback but cast back to MainActivityClickListener later. The constructor
     * only accepts that type, so the casts hold.
     */
    val callback: QuestionnaireClient.ShowCallback = callback
    val forceShow = false

    override fun run() {
        val helper = QuestionnaireDbProvider.getInstance(manager.context)
        val data = QuestionClientData()
        val columns = arrayOf(
            "type", "title", "url", "max_score", "max_desc", "min_desc", "success_tip", "fail_tip",
            "max_show", "show_count", "show_timestamp"
        )
        val readableDatabase = helper.readableDatabase
        var cursor: Cursor? = null
        try {
            cursor = readableDatabase.query(
                "questionnaire", columns, "questionnaire_id=?", arrayOf(questionId),
                null, null, null
            )
            // Every matching row overwrites the same object, so if there are duplicate ids the
            // last row read wins.
            while (cursor != null && cursor.moveToNext()) {
                data.setType(cursor.getInt(0))
                data.setTitle(cursor.getString(1))
                data.setUrl(cursor.getString(2))
                data.setMaxScore(cursor.getInt(3))
                data.setMaxDesc(cursor.getString(4))
                data.setMinDesc(cursor.getString(5))
                data.setSuccessTip(cursor.getString(6))
                data.setFailTip(cursor.getString(7))
                data.setMxShow(cursor.getInt(8))
                data.setShowCount(cursor.getInt(9))
                data.setShowTimestamp(cursor.getLong(10))
            }
            Log.d("QuestionnaireDBHelper", "getQuestionnaireData, clientData: $data")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }
        val showCount = data.showCount
        // For example, showCount 3 with maxShow 3 hides the view and returns without sending
        // anything.
        if (showCount >= data.maxShow) {
            val activity = (callback as MainActivityClickListener).activity
            activity.runOnUiThread(ViewHideTask(activity, false))
            Log.d("QuestionnaireClient", "showQuestionnaire show count is maxed")
            return
        }
        val currentTimeMillis: Long = System.currentTimeMillis()
        //问卷显示间隔为一天
        if (data.showTimestamp + 86400000L < currentTimeMillis) {
            // Only this branch sends a message and schedules ShowTimeUpdateTask.
            val questionType = data.type
            val msg = Message.obtain()
            // When forceShow is set, the message code follows the type (1 gives 1001, 2 gives
            // 1002), and any other type leaves what at its obtained value. Without it, the code is
            // 1003.
            if (forceShow) {
                when (questionType) {
                    1 -> {
                        // Removing pending messages with the same code first leaves at most one
                        // queued show request for that code.
                        manager.handler.removeMessages(1001)
                        msg.what = 1001
                    }
                    2 -> {
                        manager.handler.removeMessages(1002)
                        msg.what = 1002
                    }
                }
            } else {
                manager.handler.removeMessages(1003)
                msg.what = 1003
            }
            // The id is set only on this path, where the data is passed on to the handler and the
            // update task.
            data.setQuestionnaireId(questionId)
            msg.obj = data
            manager.handler.sendMessage(msg)
            // ShowTimeUpdateTask gets the same currentTimeMillis used in the interval check above.
            TaskExecutor.execute(
                ShowTimeUpdateTask(
                    this,
                    data, currentTimeMillis
                )
            )
            val activity = (callback as MainActivityClickListener).activity
            // For example, showCount 2 with maxShow 3 passes 2 + 1 <= 3, which is true.
            activity.runOnUiThread(ViewHideTask(activity, showCount + 1 <= data.maxShow))
            Log.d("QuestionnaireClient", "showQuestionnaire show success")
        } else {
            // The interval has not passed, since the last show was less than 86400000 ms ago: the
            // view is still notified with true, but no message is sent and the timestamp is left
            // unchanged.
            val activity = (callback as MainActivityClickListener).activity
            activity.runOnUiThread(ViewHideTask(activity, true))
            Log.d("QuestionnaireClient", "showQuestionnaire show time is expired")
        }
    }
}
