// Stand-in for RESTX's RestxLogLevel.
package restx;

public enum RestxLogLevel {
    DEFAULT, QUIET
}
