package com.transsion.healthlife.remote

/** The card that asks to confirm ending a sport; CardManager builds its views. */
class ConfirmRemote
