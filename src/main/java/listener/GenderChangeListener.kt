package listener

/**
 * Told when the user has picked a gender on the personal information page.
 */
interface GenderChangeListener {
    fun onGenderUpdate()
}
