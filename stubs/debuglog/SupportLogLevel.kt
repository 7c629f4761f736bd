// Stand-in: the log levels of the support SDK's debug log (see support/SupportClient.kt).
package debuglog

enum class SupportLogLevel { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }
