package com.transsion.healthlife.remote

/** The card of a finished sport, with its distance, time and type; CardManager builds its views. */
class DetailRemote
