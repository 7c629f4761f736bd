// Stand-in for the Firebase KTX entry object (Firebase is not served here); extensions hang off it.
package com.google.firebase.ktx

object Firebase
