// Stand-in for the reaktor framework's graph node (not served by any registry): only what the auth module calls.
package dev.branebex.reaktor.graph.core.node

import dev.branebex.reaktor.portgraph.port.PortCapability

/** A node's ports belong to its graph; building a node adds it to the graph. */
open class Node(val graph: Graph) : PortCapability() {
    init {
        graph.nodes.add(this)
    }
}
