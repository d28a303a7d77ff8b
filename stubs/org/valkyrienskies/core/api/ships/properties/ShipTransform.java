// Stand-in for Valkyrien Skies' ShipTransform.
package org.valkyrienskies.core.api.ships.properties;

import org.joml.*;

public record ShipTransform(Matrix4dc getShipToWorldMatrix) {
    public Matrix4dc getWorldToShipMatrix() { return getShipToWorldMatrix.invert(new Matrix4d()); }
}