// Stand-in for RESTX's BoundlessComponentBox: each component is built once and kept.
package restx.factory;

public enum BoundlessComponentBox {
    FACTORY
}
