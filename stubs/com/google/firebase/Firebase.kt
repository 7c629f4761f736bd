// Stand-in for the Firebase SDK's entry object (Firebase is not served here); extensions hang off it.
package com.google.firebase

object Firebase
