/*
 * Records one more question prompt by saving the raised count and the time it happened.
 */
package com.transsion.healthlife.view

import com.transsion.baselib.utils.DataStoreUtil

suspend fun MainActivity.updateQuestionCount() {
        // Saves questionCount plus one, so 3 is stored as 4.
        DataStoreUtil.input(
            this@updateQuestionCount,
            "QUESTION_COUNT",
            questionCount + 1
        )
        // Stored as epoch milliseconds.
        DataStoreUtil.input(
            this@updateQuestionCount,
            "QUESTION_TIME",
            System.currentTimeMillis()
        )
    }
