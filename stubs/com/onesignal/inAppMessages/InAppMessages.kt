// Stand-in for the push-messaging SDK's in-app message types (see support/SupportClient.kt).
package com.onesignal.inAppMessages

class InAppMessage(val messageId: String)

interface IInAppMessageWillDisplayEvent { val message: InAppMessage }
interface IInAppMessageDidDisplayEvent { val message: InAppMessage }
interface IInAppMessageWillDismissEvent { val message: InAppMessage }
interface IInAppMessageDidDismissEvent { val message: InAppMessage }

interface IInAppMessageLifecycleListener {
    fun onWillDisplay(event: IInAppMessageWillDisplayEvent)
    fun onDidDisplay(event: IInAppMessageDidDisplayEvent)
    fun onWillDismiss(event: IInAppMessageWillDismissEvent)
    fun onDidDismiss(event: IInAppMessageDidDismissEvent)
}
