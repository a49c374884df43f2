/*
 * Three control states: On, Off or Remote.
 */
package unnamed

enum class ControlMode {
    On,
    Off,
    Remote
}
