// Stand-in for Firebase's InstanceIdResult (firebase-iid): the push token the instance id hands out.
package com.google.firebase.iid

interface InstanceIdResult {
    val token: String
}
