/*
 * Holds one contact's phone number and name together with an integer index.
 */
package app.ble.message

data class Contactor (
    val phoneNumber:String,
    val name : String,
    val index : Int
)
