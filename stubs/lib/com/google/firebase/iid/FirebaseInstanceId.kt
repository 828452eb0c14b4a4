// Stand-in for Firebase's instance id (firebase-iid), whose push service can't be reached here:
// the called members only. The token is made on this machine once and kept for the install.
package com.google.firebase.iid

import android.app.ActivityThread
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseInstanceId private constructor(private val context: Context) {

    val instanceId: Task<InstanceIdResult>
        get() {
            val store = context.getSharedPreferences("firebase_iid", Context.MODE_PRIVATE)
            val token = store.getString("token", null)
                ?: UUID.randomUUID().toString().also { store.edit().putString("token", it).apply() }
            return Tasks.forResult(object : InstanceIdResult {
                override val token = token
            })
        }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseInstanceId = FirebaseInstanceId(ActivityThread.currentApplication())
    }
}
