// Stand-in for RESTX's MainStringConverter: empty, the routes take their path params as they are.
package restx.converters;

public class MainStringConverter {
}
