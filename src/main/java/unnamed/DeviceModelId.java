package unnamed;

/** The set-top box models a profile can present itself as; a profile stores the name. */
public enum DeviceModelId {
    MAG200,
    MAG245,
    MAG250,
    MAG254,
    MAG256,
    MAG322,
    MAG324,
    MAG349,
    MAG351,
    MAG410,
    MAG420,
    MAG424
}
